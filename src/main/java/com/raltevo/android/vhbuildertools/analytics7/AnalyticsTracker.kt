/*
 * Sets up the Adobe mobile SDK (MobileCore and its extensions) when constructed, then turns many
 * app interactions into analytics events sent through dfkAnalytics as TrackEvent values. Most
 * public methods funnel into trackAction or trackScreen. Those start from the signed-in user's
 * context map, read from ipaasLocalDataSource, copy the caller's data over it, stamp the gamified
 * onboarding state last, and wrap the screen and action strings in fixed-value objects. Mutable
 * fields carry state between calls: currentScreen, previousScreen for tab navigation,
 * previousAction for the login view, and gamifiedOnboardingState set by flushEvent. A few methods
 * take other routes: trackPreferenceAction calls MobileCore.trackAction directly, flush and
 * trackEventProperties go to analyticsService, and setPreference syncs the member identifier with
 * Identity.
 */
package com.raltevo.android.vhbuildertools.analytics7

import android.app.Application
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.CampaignClassic
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.VisitorID
import com.raltevo.android.vhbuildertools.analytics3.SessionState
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent
import com.raltevo.android.vhbuildertools.analytics4.EventTracker
import com.raltevo.android.vhbuildertools.datetime.ProfileTopBarState
import com.raltevo.android.vhbuildertools.dn.DeepLinkAnalyticsData
import com.raltevo.android.vhbuildertools.destination.PromoData
import com.raltevo.android.vhbuildertools.analytics12.AnalyticManager
import com.raltevo.android.vhbuildertools.cq.LinkItem
import com.raltevo.android.vhbuildertools.config.ConfigSource
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.offers3.ActivatedOfferAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.AllOffersAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.BaseOfferAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.BonusOfferAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.BrandSearchAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.BrandsAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.MerchantsAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.OfferAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.OfferDetailsAnalyticsData
import com.raltevo.android.vhbuildertools.plan.TierStatusUpdate
import com.raltevo.android.vhbuildertools.gk.LinkChecker
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker as EventAnalytics
import com.raltevo.android.vhbuildertools.tracking.TealiumDataSource
import com.raltevo.android.vhbuildertools.tracking.TealiumEvent
import com.raltevo.android.vhbuildertools.analytics42.TabParams
import com.raltevo.android.vhbuildertools.analytics42.UserAnalytics
import com.raltevo.android.vhbuildertools.nn.FareOption
import com.raltevo.android.vhbuildertools.nn.FareSearchParams
import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.common.model.UpcomingTripsAnalyticsData
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor
import java.util.Locale

/**
 * application and config are read only while the instance is built. ipaasLocalDataSource supplies
 * the account behind every event's user context, dfkAnalytics receives each built TrackEvent, and
 * analyticsService handles flushing and raw property tracking.
 */
class AnalyticsTracker(
    private val application: Application,
    private val config: AppConfig,
    private val systemServicesProvider: LinkChecker,
    private val ipaasLocalDataSource: ConfigSource,
    private val analyticsService: EventTracker,
    private val dfkAnalytics: AnalyticManager
) : AnalyticsTracker2, EventAnalytics {

    /**
     * Last tab reached through the four navigation methods (home, settings, offers, explore). It
     * starts empty, so the first navigation event reports previous_screen as an empty string.
     * After that it holds the tab just left.
     */
    private var previousScreen: String? = ""
    /**
     * Screen the tracker treats as shown. It changes through setScreenName, through trackAction,
     * trackScreen and trackAnalyticEvent when updateScreen is true, and through explicit
     * assignments after some events. Several methods send it as previous_screen or use it as the
     * event's own screen.
     */
    private var currentScreen: String = "launch"
    /**
     * Written by trackSignupComplete, trackInboxOpen and trackTabChange, and read only by
     * trackHelpClose, which sends it as previous_action. It stays empty until one of the writers
     * runs.
     */
    private var previousAction: String = ""
    /**
     * Replaced through flushEvent. It is written under ev.gamifiedOnboardingState into every event
     * built by trackAction, trackScreen and trackAnalyticEvent, after the caller's data, so a
     * caller cannot override it.
     */
    private var gamifiedOnboardingState: String = "not_used"

    /**
     * Configures the SDK as the object is built, in this order: the application and app ID first,
     * then the log level (DEBUG in test mode, ERROR otherwise), then extension registration. The
     * registration completion callback only logs.
     */
    init {
        MobileCore.setApplication(application)
        MobileCore.configureWithAppID(config.adobeCloudPlatformAppId)
        MobileCore.setLogLevel(if (config.isTestMode()) LoggingMode.DEBUG else LoggingMode.ERROR)
        // Mutable so that Assurance can be appended for non-store builds before registration.
        val extensions = mutableListOf(
            Audience.EXTENSION,
            Target.EXTENSION,
            Analytics.EXTENSION,
            Identity.EXTENSION,
            Lifecycle.EXTENSION,
            Signal.EXTENSION,
            UserProfile.EXTENSION,
            CampaignClassic.EXTENSION,
        )
        // Store builds register the eight listed extensions. Any build where isStore() is false
        // registers nine, Assurance included.
        if (!config.isStore()) {
            extensions.add(Assurance.EXTENSION)
        }
        // An InvalidInitException from registration is logged and swallowed, so constructing the
        // tracker still succeeds and its other methods remain callable.
        try {
            MobileCore.registerExtensions(extensions) { o -> onSdkInitialized(o) }
        } catch (e: InvalidInitException) {
            AppLogger.logger.error(e, "===== cannot instantiate adobe target")
        }
    }

    /**
     * Completion callback passed to registerExtensions. It ignores its argument and only writes an
     * info line under LOG_TAG.
     */
    private fun onSdkInitialized(o: Any?) {
        AppLogger.logger.withTag(LOG_TAG).info("AEP Mobile SDK is initialized")
    }

    /**
     * Reads the stored account summary again on every call, so each event reflects the account
     * held at that moment. With no account, every field is an empty string.
     */
    private fun buildUserContext(): UserAnalytics {
        val account: AccountSummary? = ipaasLocalDataSource.getAccountSummary()
        // Status changes are joined with the separator " ," and lowercased in the default locale.
        // For example, changes A and B give "a ,b", and a null account or null list gives "".
        val membershipStatus = account?.getStatusChanges()?.joinToString(" ,")?.lowercase(Locale.getDefault()).orEmpty()
        return UserAnalytics(
            userId = account?.membershipId ?: "",
            state = membershipStatus,
            tier = account?.tier?.name ?: "",
            subTier = account?.tierType?.name ?: ""
        )
    }

    /**
     * Full bonus-offer shape for offer lists: Yes/No flags from booleanToYesNo, the eStore and
     * partner fields, and the position under offer_list_position. bonusOfferToMap differs by
     * omitting the eStore and partner fields and putting the position under brands_position.
     */
    private fun offerToMap(data: BonusOfferAnalyticsData): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>(
            "ev.promo_code" to data.promoCode,
            "ev.promo_label" to data.promoLabel,
            "ev.partnerName" to data.partnerName,
            "ev.partnerCategory" to data.partnerCategory,
            "offer_type" to data.offerType,
            "activation_offer" to booleanToYesNo(data.isActivationOffer),
            "offer_activated" to booleanToYesNo(data.offerActivated),
            "activation_end_date" to data.activationEndDate,
            "activation_cap_avail" to data.activationCapAvail,
            "eStore" to booleanToYesNo(data.isEStore),
            "eStore_rate" to data.eStoreRate,
            "partner_id" to data.partnerId,
            "offers_list_count" to data.count,
            "offer_list_position" to data.position
        )
        // Metadata goes in last, so any metadata key replaces the same key built above, flags
        // included.
        data.analyticsMetadataMap?.let { map.putAll(it) }
        return map
    }

    /**
     * Only the five promo and partner keys. Unlike the other offer builders, it merges no
     * analyticsMetadataMap.
     */
    private fun baseOfferToMap(data: BaseOfferAnalyticsData): MutableMap<String, Any?> =
        mutableMapOf(
            "ev.promo_code" to data.promoCode,
            "ev.promo_label" to data.promoLabel,
            "ev.partnerName" to data.partnerName,
            "ev.partnerCategory" to data.partnerCategory,
            "offer_type" to data.offerType
        )

    /**
     * Used by the brand-details bonus events (view, quick-activate and quick-activate fail).
     * Metadata merged last can replace any of these keys.
     */
    private fun bonusOfferToMap(data: BonusOfferAnalyticsData): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>(
            "ev.promo_code" to data.promoCode,
            "ev.promo_label" to data.promoLabel,
            "ev.partnerName" to data.partnerName,
            "ev.partnerCategory" to data.partnerCategory,
            "offer_type" to data.offerType,
            "activation_offer" to booleanToYesNo(data.isActivationOffer),
            "offer_activated" to booleanToYesNo(data.offerActivated),
            "activation_end_date" to data.activationEndDate,
            "activation_cap_avail" to data.activationCapAvail,
            "offers_list_count" to data.count,
            "brands_position" to data.position
        )
        data.analyticsMetadataMap?.let { map.putAll(it) }
        return map
    }

    /**
     * Core offer keys plus metadata. Callers such as trackUpsell and trackSearchAction put extra
     * fields afterwards, so those extras win over metadata with the same key.
     */
    private fun offerAnalyticsToMap(data: OfferAnalyticsData): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>(
            "ev.promo_code" to data.promoCode,
            "ev.promo_label" to data.promoLabel,
            "ev.partnerName" to data.partnerName,
            "ev.partnerCategory" to data.partnerCategory,
            "offer_type" to data.offerType
        )
        data.analyticsMetadataMap?.let { map.putAll(it) }
        return map
    }

    /**
     * Same keys as offerAnalyticsToMap, built from offer-details data. Callers add activation or
     * hyperlink fields after the metadata merge, so those values take precedence.
     */
    private fun offerDetailsToMap(data: OfferDetailsAnalyticsData): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>(
            "ev.promo_code" to data.promoCode,
            "ev.promo_label" to data.promoLabel,
            "ev.partnerName" to data.partnerName,
            "ev.partnerCategory" to data.partnerCategory,
            "offer_type" to data.offerType
        )
        data.analyticsMetadataMap?.let { map.putAll(it) }
        return map
    }

    /**
     * Builds the whole user context again just to take the membership ID. Each event sent through
     * trackAction, trackScreen or trackAnalyticEvent therefore reads the account summary twice,
     * and the ID is empty when there is no account.
     */
    private fun userIdMap(): Map<String, Any?> =
        mapOf("user.auroraId" to buildUserContext().userId)

    /**
     * Wraps the action string in FixedStringValue, the TealiumDataSource type that
     * TrackEvent.Event takes for its action.
     */
    private fun createEventAction(action: String) = FixedStringValue(action)

    /**
     * Wraps the screen string in FixedStringValueAlt, the TealiumEvent type used for the screen of
     * both Event and ViewEvent.
     */
    private fun createEventScreen(screen: String) = FixedStringValueAlt(screen)

    /**
     * A null flag becomes an empty string rather than No, so an unknown value stays
     * distinguishable from false.
     */
    private fun booleanToYesNo(value: Boolean?): String =
        when (value) {
            true -> "Yes"
            false -> "No"
            else -> ""
        }

    /**
     * Returns a new one-entry mutable map. Some callers combine it with +, which builds another
     * map, and others copy it in with putAll.
     */
    private fun sectionMap(section: String): MutableMap<String, Any?> =
        mutableMapOf("section" to section)

    /**
     * Sends an action with updateScreen false, so currentScreen keeps its value. The onboarding
     * state is still attached by trackAction.
     */
    private fun trackWithoutOnboarding(screenName: String, action: String, additionalData: Map<String, Any?> = emptyMap()) =
        trackAction(screenName, action, additionalData, updateScreen = false)

    /**
     * Only stores the state and sends nothing. The value rides on every later event from the three
     * map-building methods.
     */
    override fun flushEvent(state: String) {
        gamifiedOnboardingState = state
    }

    /**
     * Starts an SDK lifecycle session with no extra context data. stop() pauses it.
     */
    override fun init() = MobileCore.lifecycleStart(null)

    fun noOp() {}

    override fun flush() = analyticsService.flush()

    /**
     * Changes currentScreen without sending any event, so the next event that reads currentScreen
     * sees this name.
     */
    override fun setScreenName(screenName: String) {
        currentScreen = screenName
    }

    /**
     * Sends a view event for the screen and makes it the current screen.
     */
    override fun trackScreen(screenName: String) = trackScreen(screenName, emptyMap(), true)

    override fun start() = dfkAnalytics.trackEvent(TrackEvent.SdkEvent(SessionState.SessionEnded))

    /**
     * Pauses the SDK lifecycle first, then asks analyticsService to flush.
     */
    override fun stop() {
        MobileCore.lifecyclePause()
        analyticsService.flush()
    }

    override fun trackAppClose() = trackAction("reset_pin", "aurora:app:reset-pin:forgot-pin")

    override fun trackAppOpen() = trackAction("contact_us", "aurora:app:settings:contact-us:back")

    override fun trackNotificationDismiss() =
        trackWithoutOnboarding("login", "aurora:app:login:member-number-error")

    override fun trackNotificationOpen() = trackAction("brands", "aurora:app:offers:brands")

    override fun trackBoardingPassOpen() =
        trackAction("maintenance_mode", "aurora:app:maintenance-digital-card:tap")

    override fun trackFlightStatusOpen() =
        trackAction("home", "aurora:app:home:offers:viewmore")

    override fun trackFlightStatusRefresh() =
        trackWithoutOnboarding("login", "aurora:app:login:reset-password")

    override fun trackMapOpen() =
        trackAction("retrieve_booking", "aurora:app:retrieve-booking:cancel")

    /**
     * Same layering as trackAction, with the screen and action taken from the event: the screen
     * name becomes the event's screen, and the element name becomes its action. The event's
     * metadata is copied over the user context and can replace user keys. The onboarding state is
     * set after it, so metadata carrying ev.gamifiedOnboardingState is overwritten.
     */
    override fun trackAnalyticEvent(analyticEvent: AnalyticEvent, updateScreen: Boolean) {
        if (updateScreen) {
            currentScreen = analyticEvent.getScreenName()
        }
        val map = buildUserContext().toAnalyticsMap()
        map.putAll(analyticEvent.getAdditionalMetaData())
        map[EV_GAMIFIED_ONBOARDING_STATE] = gamifiedOnboardingState
        dfkAnalytics.trackEvent(
            TrackEvent.Event(
                createEventScreen(analyticEvent.getScreenName()),
                createEventAction(analyticEvent.getEventElementName()),
                map,
                userIdMap()
            )
        )
    }

    /**
     * Central path for action events. When updateScreen is true, currentScreen becomes screenName
     * before sending. The payload starts from the user context map, additionalData is copied over
     * it with putAll, and the onboarding state is set last. The membership ID travels separately
     * via userIdMap. Because entries are copied, later changes to the caller's map do not alter
     * the sent payload.
     */
    override fun trackAction(screenName: String, action: String, additionalData: Map<String, Any?>, updateScreen: Boolean) {
        if (updateScreen) {
            currentScreen = screenName
        }
        val map = buildUserContext().toAnalyticsMap()
        map.putAll(additionalData)
        map[EV_GAMIFIED_ONBOARDING_STATE] = gamifiedOnboardingState
        dfkAnalytics.trackEvent(
            TrackEvent.Event(
                createEventScreen(screenName),
                createEventAction(action),
                map,
                userIdMap()
            )
        )
    }

    /**
     * Same map layering and screen update as trackAction, but it emits a ViewEvent, which carries
     * a screen and no action.
     */
    override fun trackScreen(screen: String, additionalData: Map<String, Any?>, updateScreen: Boolean) {
        if (updateScreen) {
            currentScreen = screen
        }
        val map = buildUserContext().toAnalyticsMap()
        map.putAll(additionalData)
        map[EV_GAMIFIED_ONBOARDING_STATE] = gamifiedOnboardingState
        dfkAnalytics.trackEvent(
            TrackEvent.ViewEvent(
                createEventScreen(screen),
                map,
                userIdMap()
            )
        )
    }

    override fun trackPinnedTripSelected(pinnedTripCardAnalyticsData: FareSearchParams) {
        val map = mutableMapOf<String, Any?>(
            "trip.origin" to pinnedTripCardAnalyticsData.originCode,
            "trip.destination" to pinnedTripCardAnalyticsData.destinationCode,
            "trip.pointsNeeded" to pinnedTripCardAnalyticsData.adultCount.toString(),
            "trip.pointsPercent" to pinnedTripCardAnalyticsData.infantCount.toString(),
            "trip.fare_type" to pinnedTripCardAnalyticsData.faretype,
            "trip.fare_class" to pinnedTripCardAnalyticsData.fareclass,
            "trip.passenger" to pinnedTripCardAnalyticsData.stopCount.toString(),
            "trip.taxes" to pinnedTripCardAnalyticsData.discountRate.toString()
        )
        // nbaAdditionalMetaData is merged last, so it can replace any of the trip fields above.
        // Counts and the rate are sent as strings.
        map.putAll(pinnedTripCardAnalyticsData.nbaAdditionalMetaData)
        trackAction("Pinned Trip", "aurora:app:explore:card:pin-trip", map)
    }

    /**
     * Same fields as trackPinnedTripSelected, except that the adult count goes under trip.delta
     * instead of trip.pointsNeeded, with the pinned-card delete action.
     */
    override fun trackPinnedTripCalendar(tripAnalyticsData: FareSearchParams) {
        val map = mutableMapOf<String, Any?>(
            "trip.origin" to tripAnalyticsData.originCode,
            "trip.destination" to tripAnalyticsData.destinationCode,
            "trip.delta" to tripAnalyticsData.adultCount.toString(),
            "trip.pointsPercent" to tripAnalyticsData.infantCount.toString(),
            "trip.fare_type" to tripAnalyticsData.faretype,
            "trip.fare_class" to tripAnalyticsData.fareclass,
            "trip.passenger" to tripAnalyticsData.stopCount.toString(),
            "trip.taxes" to tripAnalyticsData.discountRate.toString()
        )
        // nbaAdditionalMetaData is merged last and can replace the trip fields above.
        map.putAll(tripAnalyticsData.nbaAdditionalMetaData)
        trackAction("Pinned Trip", "aurora:app:explore:pinned-card:delete", map)
    }

    /**
     * Built from a FareOption rather than FareSearchParams. It has five trip fields, with points
     * sent as a string under trip.passenger, and no metadata merge.
     */
    override fun trackPinnedTripShared(tripAnalyticsData: FareOption) =
        trackAction(
            "Pinned Trip",
            "aurora:app:explore:pinned-card:delete:inactive",
            mapOf(
                "trip.origin" to tripAnalyticsData.originCode,
                "trip.destination" to tripAnalyticsData.destinationCode,
                "trip.fare_type" to tripAnalyticsData.faretype,
                "trip.fare_class" to tripAnalyticsData.fareclass,
                "trip.passenger" to tripAnalyticsData.points.toString()
            )
        )

    override fun trackPinnedTripOpen() =
        trackAction("Pinned Trip", "aurora:app:explore:filter")

    override fun trackPinnedTripClose() =
        trackAction("Pinned Trip", "aurora:app:explore:filter:discarded")

    override fun trackPinnedTripEdit() =
        trackAction("Pinned Trip", "aurora:app:explore:filter:saved")

    override fun trackPinnedTripAction() =
        trackAction("Pinned Trip", "aurora:app:explore:pinned:screens", mapOf("trip.pin_more_card" to "1"))

    /**
     * The parameter shadows the previousScreen field, so previous_screen here is whatever the
     * caller passes, and the field is not read or changed.
     */
    override fun trackClubPointsOpen(previousScreen: String) =
        trackAction("points_booster_onboarding", "aurora:app:points-booster:onboarding", mapOf("previous_screen" to previousScreen))

    override fun trackExploreOnboardingNext() =
        trackAction("Explore Onboarding Screen", "aurora:app:explore:onboarding:next")

    override fun trackPointsBoosterClose() = trackAction("home", "aurora:app:status")

    override fun trackTripSelected(offerDetailsAnalyticsData: OfferDetailsAnalyticsData) =
        trackAction("offer_details", "aurora:app:offerdetails:termsconditions", offerDetailsToMap(offerDetailsAnalyticsData))

    /**
     * previous_screen is read from currentScreen when the map is built. trackWithoutOnboarding
     * then leaves currentScreen as it was, so the reported screen stays current afterwards.
     */
    override fun trackPointsOpen() =
        trackWithoutOnboarding("login", "aurora:app:login", mapOf("previous_screen" to currentScreen))

    override fun trackTripCreated() =
        trackWithoutOnboarding("login", "aurora:app:login:keyboard:dismiss-numeric")

    override fun trackTripDeleted() = trackAction("onBoarding1", "aurora:app:onboarding:screens")

    override fun trackTripEdited() = trackAction("maintenance_mode", "aurora:app:maintenance-screen:shown")

    override fun trackTripsRefresh() = trackAction("search_brands", "aurora:app:offers:search:start")

    override fun trackTripsEmpty() = trackAction("home", "aurora:app:digital-card")

    override fun trackTripsOpen() = trackAction("reset_pin", "aurora:app:logout:cancel")

    override fun trackLogin() = trackAction("reset_pin", "aurora:app:reset-pin:error")

    /**
     * currentScreen supplies both the event's screen and the name value. Both are read before
     * trackAction runs, so they match.
     */
    override fun trackLogout() = trackAction(currentScreen, "aurora:app:app-background", mapOf("name" to currentScreen))

    override fun trackSignupStart() = trackAction("status_credit", "aurora:app:status:benefits-link")

    /**
     * Records the action in previousAction after sending, so a later trackHelpClose reports it as
     * previous_action.
     */
    override fun trackSignupComplete() {
        trackAction("reset_pin", "aurora:app:logout:confirm")
        previousAction = "aurora:app:logout:confirm"
    }

    override fun trackSearchOpen() =
        trackWithoutOnboarding("login", "aurora:app:login:terms")

    override fun trackSearchClear() =
        trackAction("edit_profile", "aurora:app:edit-account:save", mapOf("user_changed" to "true"))

    override fun trackScrollEnd() =
        trackAction("cancel_my_membership_webview", "aurora:app:settings:cancel-my-membership:success")

    override fun trackDialogOpen() =
        trackAction("manageSecurity", "aurora:app:settings:bio-enable:success")

    /**
     * The event is sent with currentScreen untouched. Only afterwards does currentScreen become
     * settings, so later events see settings.
     */
    override fun trackDialogClose() {
        trackWithoutOnboarding("settings", "aurora:app:logout:cancel")
        currentScreen = "settings"
    }

    /**
     * Pin variant. It shares four fields with trackMessageImpression, with the destination under
     * the bare key destination rather than trip.destination.
     */
    override fun trackPromoImpression(destinationDetailPinAnalyticsData: PromoData) =
        trackAction(
            "Detailed View",
            "aurora:app:explore:card:pin-trip",
            mapOf(
                "trip.origin" to destinationDetailPinAnalyticsData.origin,
                "destination" to destinationDetailPinAnalyticsData.destination,
                "trip.delta" to destinationDetailPinAnalyticsData.delta,
                "trip.pointsPercent" to destinationDetailPinAnalyticsData.pointsPercent
            )
        )

    override fun trackMessageImpression(destinationDetailPinAnalyticsData: PromoData) =
        trackAction(
            "Detailed View",
            "aurora:app:explore:card:unpin-trip",
            mapOf(
                "trip.origin" to destinationDetailPinAnalyticsData.origin,
                "destination" to destinationDetailPinAnalyticsData.destination,
                "trip.delta" to destinationDetailPinAnalyticsData.delta,
                "trip.pointsPercent" to destinationDetailPinAnalyticsData.pointsPercent
            )
        )

    override fun trackErrorMessage(action: String) =
        trackAction("edit_profile", "aurora:app:edit-account:duplicate", mapOf("edit_account_duplicate_action" to action))

    override fun trackBackPressed() =
        trackAction("retrieve_booking", "aurora:app:retrieve-booking:booking-reference:help")

    override fun trackSessionStart() =
        trackAction("notification", "aurora:app:notifications:enable:deny")

    override fun trackSessionEnd() =
        trackAction("wines_store_web_view", "aurora:app:meridian_wines-rewards-store-web-view:success")

    override fun trackFilterOpen() = trackAction("home", "aurora:app:points")

    /**
     * Passenger number is the fixed text Multiple Passenger. pnr and the fare brand code pass
     * through as given.
     */
    override fun trackFilterApplied(pnr: String, farebrandCode: String) =
        trackAction(
            "link_passenger",
            "app:retrieve-booking:link-passenger:success",
            mapOf(
                "passenger_number" to "Multiple Passenger",
                "pnr" to pnr,
                "fare_type" to farebrandCode
            )
        )

    /**
     * Partner name and category come from the brand item. extra, when non-null, is copied over
     * them and can replace them. like selects the quick-like or quick-unlike action on
     * search_brands.
     */
    override fun trackBrandClick(brandItem: BrandItem, position: Int, like: Boolean, extra: Map<String, Any?>?) {
        val map = mutableMapOf<String, Any?>(
            "ev.partnerName" to brandItem.name,
            "ev.partnerCategory" to brandItem.category
        )
        extra?.let { map.putAll(it) }
        if (like) {
            trackAction("search_brands", "aurora:app:offers:search:quick-like", map)
        } else {
            trackAction("search_brands", "aurora:app:offers:search:quick-unlike", map)
        }
    }

    /**
     * One of four navigation methods sharing previousScreen. The previous_screen entry is written
     * directly into the map returned by TabParams.homeParams before sending.
     */
    override fun trackHistoryOpen() {
        val map = TabParams.homeParams
        previousScreen?.let { map["previous_screen"] = it }
        trackAction("home", "aurora:app:navigation", map)
        // Recorded after sending. For example, home followed by settings makes trackCarClose
        // report previous_screen home, and previousScreen then becomes settings.
        previousScreen = "home"
    }

    /**
     * Metadata is merged after the promo and carousel fields but before the four activation
     * fields. Metadata can therefore replace the promo keys, while the activation values always
     * win. The position is sent as text.
     */
    override fun trackHistoryAction(offerAnalyticsData: OfferAnalyticsData) {
        val map = mutableMapOf<String, Any?>(
            "ev.promo_code" to offerAnalyticsData.promoCode,
            "ev.promo_label" to offerAnalyticsData.promoLabel,
            "ev.partnerName" to offerAnalyticsData.partnerName,
            "ev.partnerCategory" to offerAnalyticsData.partnerCategory,
            "offers_in_carousel" to ProfileTopBarState.formatOffersInCarousel(offerAnalyticsData.allOffersPromoCodes),
            "position_in_carousel" to offerAnalyticsData.position.toString()
        )
        offerAnalyticsData.analyticsMetadataMap?.let { map.putAll(it) }
        map["activation_offer"] = booleanToYesNo(offerAnalyticsData.isActivationOffer)
        map["offer_activated"] = booleanToYesNo(offerAnalyticsData.offerActivated)
        map["activation_end_date"] = offerAnalyticsData.activationEndDate
        map["activation_cap_avail"] = offerAnalyticsData.activationCapAvail
        trackAction("home", "aurora:app:home:offer:view", map)
    }

    override fun trackHistorySelect(pnr: String, farebrandCode: String) =
        trackAction(
            "retrieve_booking",
            "aurora:app:retrieve-booking:success",
            mapOf(
                "passenger_number" to "Single Passenger",
                "pnr" to pnr,
                "fare_type" to farebrandCode
            )
        )

    /**
     * Sends a view rather than an action. hasZeroPoints is non-null, so has_zero_points is always
     * Yes or No, never empty.
     */
    override fun trackHistoryFilter(previousScreen: String, hasZeroPoints: Boolean) =
        trackScreen(
            "points_booster_onboarding",
            mapOf(
                "previous_screen" to previousScreen,
                "has_zero_points" to booleanToYesNo(hasZeroPoints)
            )
        )

    override fun trackCouponOpen() =
        trackAction("retrieve_booking", "aurora:app:retrieve-booking:booking-reference:help:dismiss")

    override fun trackCouponApplied(bonusOfferAnalyticsData: BonusOfferAnalyticsData) =
        trackAction("brand_details", "aurora:app:offers:brands:details:bonus:view", bonusOfferToMap(bonusOfferAnalyticsData))

    override fun trackReceiptOpen() = trackAction("search_brands", "aurora:app:offers:search")

    override fun trackReceiptClose() = trackAction("manageSecurity", "aurora:app:reset-pin")

    override fun trackReceiptSelect(errorMessage: String) =
        trackWithoutOnboarding("login", "aurora:app:login:error", mapOf("error_message" to errorMessage))

    /**
     * Notification screen-load event. The three IDs pass through unchanged, with the screen fixed
     * to activity_statement.
     */
    override fun trackReceiptAction(messageId: String, deliveryId: String, tagId: String) =
        trackAction(
            "activity_statement",
            "aurora:app:notifications:screen-load:activity-statement",
            mapOf(
                "message_id" to messageId,
                "delivery_id" to deliveryId,
                "tag_id" to tagId
            )
        )

    /**
     * updateScreen is false, so the contact-us choice is logged without moving currentScreen away
     * from its present value.
     */
    override fun trackRewardsRedeem(additionalData: String) {
        trackAction(
            "contact_us",
            "aurora:app:settings:contact-us:contact",
            mapOf("contact_us_selected" to additionalData),
            updateScreen = false
        )
    }

    /**
     * card_type and card_intelligence are fixed strings here. EarningTipsAnalyticsMapper instead
     * takes them from the item's summary and target.
     */
    override fun trackLocationUpdate(earningTipsAnalyticsData: LinkItem) =
        trackAction(
            "status_credit",
            "aurora:app:status:status-tip",
            mapOf(
                "card_type" to "status_credit",
                "card_name" to earningTipsAnalyticsData.title,
                "card_intelligence" to "generic",
                "card_category" to earningTipsAnalyticsData.category,
                "outbound_link" to earningTipsAnalyticsData.link
            )
        )

    override fun trackLocationSearch(searchTerm: String) =
        trackAction("search_brands", "aurora:app:offers:search:no-result", mapOf("search_term" to searchTerm))

    override fun trackLocationOpen() = trackAction("view_all_offers", "aurora:app:offers:view-all")

    override fun trackLocationClose() =
        trackAction("retrieve_booking", "aurora:app:retrieve-booking:claim-missing-points")

    override fun trackHotelOpen() = trackAction("offers", "aurora:app:offers:rewardsStore")

    override fun trackHotelSearch(messageId: String, deliveryId: String, tagId: String) =
        trackAction(
            "status_credit",
            "aurora:app:notifications:screen-load:status-credits",
            mapOf(
                "message_id" to messageId,
                "delivery_id" to deliveryId,
                "tag_id" to tagId
            )
        )

    /**
     * The caller supplies the whole action key. The screen is fixed to home, and currentScreen is
     * left unchanged.
     */
    override fun trackHotelSelect(eventKey: String) = trackWithoutOnboarding("home", eventKey)

    /**
     * Activation date and cap are written after offerDetailsToMap's metadata merge, so they
     * replace any metadata values under those keys.
     */
    override fun trackHotelAction(offerDetailsAnalyticsData: OfferDetailsAnalyticsData) {
        val map = offerDetailsToMap(offerDetailsAnalyticsData)
        map["activation_end_date"] = offerDetailsAnalyticsData.activationEndDate
        map["activation_cap_avail"] = offerDetailsAnalyticsData.activationCapAvail
        trackAction("offer_details", "aurora:app:offerdetails:activate", map)
    }

    override fun trackCarOpen(screen: String) =
        trackAction(screen, "aurora:app:authenticate:biometric:fail")

    override fun trackCarSelect(partnerName: String) =
        trackAction("offer_details", "aurora:app:offerdetails:partnerlogo:untappable", mapOf("ev.partnerName" to partnerName))

    /**
     * Settings counterpart of trackHistoryOpen. It reports the tab left as previous_screen, then
     * stores settings for the next navigation.
     */
    override fun trackCarClose() {
        val map = TabParams.settingsParams
        previousScreen?.let { map["previous_screen"] = it }
        trackAction("settings", "aurora:app:navigation", map)
        previousScreen = "settings"
    }

    override fun trackMoreOpen() = trackAction("confirmPasscode", "aurora:app:setup-pin:confirm")

    /**
     * Same carousel fields as trackHistoryAction, but metadata goes in last and no activation
     * fields are added, so metadata can replace any key.
     */
    override fun trackMoreAction(offerAnalyticsData: ActivatedOfferAnalyticsData) {
        val map = mutableMapOf<String, Any?>(
            "ev.promo_code" to offerAnalyticsData.promoCode,
            "ev.promo_label" to offerAnalyticsData.promoLabel,
            "ev.partnerName" to offerAnalyticsData.partnerName,
            "ev.partnerCategory" to offerAnalyticsData.partnerCategory,
            "offers_in_carousel" to ProfileTopBarState.formatOffersInCarousel(offerAnalyticsData.allOffersPromoCodes),
            "position_in_carousel" to offerAnalyticsData.position.toString()
        )
        offerAnalyticsData.analyticsMetadataMap?.let { map.putAll(it) }
        trackAction("home", "aurora:app:home:offer:activated:view", map)
    }

    override fun trackFormSubmit(pnr: String, farebrandCode: String) =
        trackAction(
            "retrieve_booking",
            "aurora:app:retrieve-booking:link-app-user:success",
            mapOf(
                "passenger_number" to "Multiple Passenger",
                "pnr" to pnr,
                "fare_type" to farebrandCode
            )
        )

    /**
     * extraMetaData is copied after error_message and name, so it can replace either of them.
     */
    override fun trackFormError(name: String, errorType: String, extraMetaData: Map<String, Any?>) {
        val map = mutableMapOf<String, Any?>("error_message" to errorType, "name" to name)
        map.putAll(extraMetaData)
        trackAction("retrieve_booking", "aurora:app:retrieve-booking:error", map)
    }

    override fun trackFormCancel() = trackAction("home", "aurora:app:bio-app:success")

    override fun trackOptInChanged(authorised: Boolean) =
        trackAction(
            "explore",
            "aurora:app:explore:location-access",
            mapOf("option_selected" to if (authorised) "Authorised" else "Denied")
        )

    override fun trackFlightAction(offerDetailsAnalyticsData: OfferDetailsAnalyticsData) =
        trackAction("offer_details", "aurora:app:offerdetails:back", offerDetailsToMap(offerDetailsAnalyticsData))

    override fun trackFlightClose() =
        trackAction("retrieve_booking", "aurora:app:retrieve-booking:booking-linked")

    /**
     * previous_screen captures currentScreen while the argument map is built, before trackScreen
     * runs. It reports the screen shown at call time even if trackScreen then updates
     * currentScreen.
     */
    override fun trackMerchantOffer(merchantOffer: Merchant, merchantCategory: String) =
        trackScreen(
            "merchant_details",
            mapOf(
                "ev.partnerName" to merchantOffer.name,
                "partner_id" to merchantOffer.id,
                "previous_screen" to currentScreen,
                "ev.partnerCategory" to merchantCategory
            )
        )

    override fun trackTimelineOpen() =
        trackAction("digital_card_onboarding", "aurora:app:digital-card:onboarding-screen:skip")

    override fun trackTimelineSelect(originName: String) =
        trackAction("explore", "aurora:app:explore:origin", mapOf("trip.origin" to originName))

    /**
     * Stores the forced-logout action in previousAction after sending. trackHelpClose later sends
     * it as previous_action.
     */
    override fun trackInboxOpen() {
        trackAction("reset_pin", "aurora:app:reset-pin:forced-logout")
        previousAction = "aurora:app:reset-pin:forced-logout"
    }

    /**
     * + builds a new map in which the section entry wins over any section key from the offer
     * metadata. The action depends only on section: relevant_offers gives the related-offer
     * quick-activate action, and any other value gives the discover one.
     */
    override fun trackInboxAction(data: BonusOfferAnalyticsData, screen: String, section: String) {
        val map = offerToMap(data) + sectionMap(section)
        trackAction(
            screen,
            if (section == SECTION_RELEVANT) {
                "aurora:app:offerdetails:related-offer:quick-activate"
            } else {
                "aurora:app:offers:discover:quick-activate"
            },
            map
        )
    }

    override fun trackInboxSelect(section: String) =
        trackAction("discover", "aurora:app:offers:discover:view-all", sectionMap(section))

    /**
     * Same action choice as trackInboxAction, with the :fail variants. activation_fail is set
     * after offerToMap, so it overrides metadata, and the section is copied in last.
     */
    override fun trackAncillaryOffer(data: BonusOfferAnalyticsData, screen: String, section: String) {
        val map = offerToMap(data)
        map["activation_fail"] = data.activationFailureResponse
        map.putAll(sectionMap(section))
        trackAction(
            screen,
            if (section == SECTION_RELEVANT) {
                "aurora:app:offerdetails:related-offer:quick-activate:fail"
            } else {
                "aurora:app:offers:discover:quick-activate:fail"
            },
            map
        )
    }

    /**
     * activation_fail is set after the metadata merge, so the failure response replaces any
     * metadata value under that key.
     */
    override fun trackUpsell(offerAnalyticsData: OfferAnalyticsData) {
        val map = offerAnalyticsToMap(offerAnalyticsData)
        map["activation_fail"] = offerAnalyticsData.activationFailureResponse
        trackAction("home", "aurora:app:home:offer:quick-activate:fail", map)
    }

    override fun trackArchiveOpen() =
        trackAction("cancel_my_membership_webview", "aurora:app:settings:cancel-my-membership:cancel")

    /**
     * ev.promo_label is always bonus_points, while offer_type follows isBonus. The promo code is
     * built from the merchant ID; for example, ID m1 gives "Offer - eStore - m1".
     */
    override fun trackArchiveAction(merchantId: String, merchantName: String, isBonus: Boolean) {
        val offerType = if (isBonus) "bonus_points" else "earn_points"
        trackAction(
            "merchant_terms",
            "aurora:app:offers:brands:merchantdetails:terms:view",
            mapOf(
                "ev.promo_label" to "bonus_points",
                "ev.promo_code" to "Offer - eStore - $merchantId",
                "partner_id" to merchantId,
                "offer_type" to offerType,
                "ev.partnerName" to merchantName
            )
        )
    }

    override fun trackArchiveClose() = trackAction("reset_pin", "aurora:app:reset-pin:success")

    /**
     * The count is sent as text alongside the selected category on the brands filter action.
     */
    override fun trackArchiveSelect(resultCount: Int, category: String) =
        trackAction(
            "brands",
            "aurora:app:offers:brands:filter",
            mapOf(
                "result_count" to resultCount.toString(),
                "ev.partnerCategory" to category
            )
        )

    override fun trackSettingsOpen() =
        trackAction("reset_pin", "aurora:app:reset-pin:3-tries")

    override fun trackSettingsClose() =
        trackAction("home", "aurora:app:dashboard-activity")

    /**
     * The map starts from offerDetailsToMap, and previous_screen and the activation fields are set
     * after its metadata merge, so they win. A view of offer_details is always sent first.
     */
    override fun trackDeepLinkAction(offerDetailsAnalyticsData: OfferDetailsAnalyticsData, payload: DeepLinkPayload?) {
        val map = offerDetailsToMap(offerDetailsAnalyticsData)
        map["previous_screen"] = "home"
        map["activation_offer"] = booleanToYesNo(offerDetailsAnalyticsData.isActivationOffer)
        map["offer_activated"] = booleanToYesNo(offerDetailsAnalyticsData.offerActivated)
        map["activation_end_date"] = offerDetailsAnalyticsData.activationEndDate
        map["activation_cap_avail"] = offerDetailsAnalyticsData.activationCapAvail

        // Sent with updateScreen true, so currentScreen is offer_details from here on. The map's
        // entries are copied into the view event, so the extraInfo merge below does not change
        // that view.
        trackScreen("offer_details", map, true)

        // Only NOTIFICATION and DEEP_LINK sources send a second, action event. It reuses the same
        // map plus the payload's extraInfo, which can replace any field. A null payload or any
        // other source sends only the view.
        payload?.let {
            when (it.source) {
                DeepLinkProcessor.DeepLinkSource.NOTIFICATION -> {
                    it.extraInfo?.let { meta -> map.putAll(meta) }
                    trackAction("offer_details", "aurora:app:notifications:screen-load:offer-details", map, updateScreen = true)
                }
                DeepLinkProcessor.DeepLinkSource.DEEP_LINK -> {
                    it.extraInfo?.let { meta -> map.putAll(meta) }
                    trackAction("offer_details", "aurora:app:link:screen-load:offer-details", map, updateScreen = true)
                }
                else -> Unit
            }
        }
    }

    /**
     * Booking references are joined with ", ". For example, AB1 and CD2 give "AB1, CD2", and an
     * empty list gives an empty string. The key contains a space.
     */
    override fun trackUpcomingTrips(upcomingTripsAnalyticsData: UpcomingTripsAnalyticsData) =
        trackAction(
            "home",
            "aurora:app:upcoming-trips",
            mapOf(
                "number" to upcomingTripsAnalyticsData.number,
                "booking reference" to upcomingTripsAnalyticsData.bookingReferenceList.joinToString(", ")
            )
        )

    override fun trackUpcomingTripsClose() =
        trackAction("settings", "aurora:app:cancel-my-membership")

    /**
     * The caller's screen becomes the event's screen for the biometric success action.
     */
    override fun trackTabSelected(screen: String) =
        trackAction(screen, "aurora:app:authenticate:biometric:success")

    override fun trackPullToRefresh() =
        trackAction("Explore Onboarding Screen", "aurora:app:explore:onboarding:skip")

    /**
     * Activation date and cap are written after the metadata merge and take precedence over
     * metadata values under the same keys.
     */
    override fun trackSearchAction(offerAnalyticsData: OfferAnalyticsData) {
        val map = offerAnalyticsToMap(offerAnalyticsData)
        map["activation_end_date"] = offerAnalyticsData.activationEndDate
        map["activation_cap_avail"] = offerAnalyticsData.activationCapAvail
        trackAction("home", "aurora:app:home:offer:quick-activate", map)
    }

    /**
     * Sends with currentScreen untouched, then sets currentScreen to settings and previousAction
     * to the logout confirm action. trackHelpClose later reads both.
     */
    override fun trackTabChange() {
        trackWithoutOnboarding("settings", "aurora:app:logout:confirm")
        currentScreen = "settings"
        previousAction = "aurora:app:logout:confirm"
    }

    /**
     * extraMetaData is copied after error_message and can replace it.
     */
    override fun trackSupportAction(errorType: String, extraMetaData: Map<String, Any?>) {
        val map = mutableMapOf<String, Any?>(
            "error_message" to errorType
        )
        map.putAll(extraMetaData)
        trackAction("retrieve_booking", "aurora:app:retrieve-booking:link-app-user:error", map)
    }

    override fun trackSupportSelect(bonusOfferAnalyticsData: BonusOfferAnalyticsData) =
        trackAction("brand_details", "aurora:app:offers:brands:details:bonus:quick-activate", bonusOfferToMap(bonusOfferAnalyticsData))

    /**
     * estore is the fixed No, and rate and partner_id are empty strings. trackOfferShown sends Yes
     * with the merchant's rate and ID instead. Both send position and count as text.
     */
    override fun trackPreferenceChanged(brandsAnalyticsData: BrandsAnalyticsData) =
        trackAction(
            "brands",
            "aurora:app:offers:brands:view",
            mapOf(
                "ev.partnerName" to brandsAnalyticsData.partnerName,
                "ev.partnerCategory" to brandsAnalyticsData.partnerCategory,
                "brands_position" to brandsAnalyticsData.position.toString(),
                "estore" to "No",
                "estore_rate" to "",
                "partner_id" to "",
                "result_count" to brandsAnalyticsData.count.toString()
            )
        )

    override fun trackPreferenceSave() = trackAction("home", "aurora:app:view-map")

    override fun trackPreferenceSelect(originCode: String, destinationCode: String) =
        trackAction(
            "Map View",
            "aurora:app:map:airport-code",
            mapOf(
                "trip.origin" to originCode,
                "destination" to destinationCode
            )
        )

    /**
     * Unlike the other event methods, this goes straight to MobileCore.trackAction under the
     * data's own event key. It skips dfkAnalytics, the onboarding state, userIdMap and any
     * currentScreen update.
     */
    override fun trackPreferenceAction(deepLinkAnalyticsData: DeepLinkAnalyticsData) {
        val map = mutableMapOf<String, Any?>(
            EV_CURRENT_SCREEN to deepLinkAnalyticsData.screenLoad,
            EV_SOURCE to deepLinkAnalyticsData.source,
            EV_ROUTE to deepLinkAnalyticsData.deepLinkRoute
        )

        // Each optional field is added only when non-null and non-empty. For example, an empty
        // campaignId leaves cmpid out entirely rather than sending an empty value.
        if (!deepLinkAnalyticsData.offerPromoCode.isNullOrEmpty()) {
            map[EV_PROMO_CODE] = deepLinkAnalyticsData.offerPromoCode
        }
        if (!deepLinkAnalyticsData.partnerKey.isNullOrEmpty()) {
            map[EV_PARTNER_ID] = deepLinkAnalyticsData.partnerKey
        }
        if (!deepLinkAnalyticsData.category.isNullOrEmpty()) {
            map[EV_PARTNER_CATEGORY] = deepLinkAnalyticsData.category
        }
        if (!deepLinkAnalyticsData.campaignId.isNullOrEmpty()) {
            map[EV_CMP_ID] = deepLinkAnalyticsData.campaignId
        }
        // The deep link fields are copied over the user context, so they replace any user key with
        // the same name.
        val contextMap = buildUserContext().toAnalyticsMap()
        contextMap.putAll(map)
        MobileCore.trackAction(deepLinkAnalyticsData.eventKey, contextMap)
    }

    override fun trackNetworkError() =
        trackAction("force_update", "aurora:app:force-upgrade:store")

    override fun trackAppUpdate() =
        trackAction("force_update", "aurora:app:force-upgrade:alert")

    override fun trackAppRate() =
        trackAction("Explore Onboarding Screen", "aurora:app:explore:onboarding:screens")

    override fun trackSearchResults() =
        trackAction("myer_rewards_store_web_view", "aurora:app:myer-rewards-store-web-view:success")

    override fun trackShareOpen() {
        val map = TabParams.offersParams
        previousScreen?.let { map["previous_screen"] = it }
        trackAction("offers", "aurora:app:navigation", map)
        previousScreen = "offers"
    }

    override fun trackDeepLinkOpen() =
        trackAction("digital_card_onboarding", "aurora:app:digital-card:onboarding-screen")

    /**
     * item is always sent on the settings action, while link_name depends on linkName.
     */
    override fun trackVideoProgress(name: String, linkName: String?) {
        val map = mutableMapOf<String, Any?>("item" to name)
        // link_name is sent only when linkName is non-null; otherwise the key is absent.
        linkName?.let { map["link_name"] = it }
        trackAction("settings", "aurora:app:settings", map)
    }

    override fun trackWalletAction(baseOfferAnalyticsData: BaseOfferAnalyticsData) =
        trackAction("brand_details", "aurora:app:offers:brands:details:base:view", baseOfferToMap(baseOfferAnalyticsData))

    override fun trackWalletRefresh() =
        trackAction("notification", "aurora:app:notifications:enable:allow")

    override fun trackWalletOpen() =
        trackAction("manageSecurity", "app:settings:bio-enable:deny")

    override fun trackMessageCount(searchTerm: String, resultCount: Int) =
        trackAction(
            "search_brands",
            "aurora:app:offers:search:back",
            mapOf(
                "search_term" to searchTerm,
                "result_count" to resultCount.toString()
            )
        )

    override fun trackSearchSelect(errorMessage: String, ctaKey: String) =
        trackWithoutOnboarding("login", "aurora:app:login:error:message:cta", mapOf("error_message" to errorMessage, "cta_text" to ctaKey))

    /**
     * Partner name and category are the only data. like selects the like or unlike action on
     * merchant_details.
     */
    override fun trackSwitchChanged(partnerName: String, like: Boolean, category: String) {
        val map = mutableMapOf<String, Any?>("ev.partnerName" to partnerName, "ev.partnerCategory" to category)
        if (like) {
            trackAction("merchant_details", "aurora:app:offers:brands:merchantdetails:like", map)
        } else {
            trackAction("merchant_details", "aurora:app:offers:brands:merchantdetails:unlike", map)
        }
    }

    override fun trackWidgetOpen() =
        trackWithoutOnboarding("login", "aurora:app:login:help:dismiss")

    override fun trackWidgetRefresh() =
        trackAction("home", "aurora:app:search-flights:rbe")

    /**
     * Destination goes under the bare key destination, and the delta and percentage strings pass
     * through unchanged.
     */
    override fun trackBookingDetails(originCode: String, destinationCode: String, delta: String, percentage: String, category: String) =
        trackAction(
            "Map View",
            "aurora:app:map:view-details",
            mapOf(
                "trip.origin" to originCode,
                "destination" to destinationCode,
                "trip.delta" to delta,
                "trip.pointsPercent" to percentage,
                "category" to category
            )
        )

    /**
     * Same eight trip fields as trackPinnedTripCalendar, with counts and rate as text, but with no
     * nbaAdditionalMetaData merge.
     */
    override fun trackPinnedTripScreen(pinnedTripCardAnalyticsData: FareSearchParams) =
        trackAction(
            "Pinned Trip",
            "aurora:app:explore:pinned:screens",
            mapOf(
                "trip.origin" to pinnedTripCardAnalyticsData.originCode,
                "trip.destination" to pinnedTripCardAnalyticsData.destinationCode,
                "trip.delta" to pinnedTripCardAnalyticsData.adultCount.toString(),
                "trip.pointsPercent" to pinnedTripCardAnalyticsData.infantCount.toString(),
                "trip.fare_type" to pinnedTripCardAnalyticsData.faretype,
                "trip.fare_class" to pinnedTripCardAnalyticsData.fareclass,
                "trip.passenger" to pinnedTripCardAnalyticsData.stopCount.toString(),
                "trip.taxes" to pinnedTripCardAnalyticsData.discountRate.toString()
            )
        )

    override fun trackContactOpen() =
        trackAction("Explore Onboarding Screen", "aurora:app:explore:onboarding:okay")

    override fun trackMenuOpen() =
        trackAction("Explore Onboarding Screen", "aurora:app:explore:onboarding:next")

    override fun trackContactClose() =
        trackAction("setPasscode", "aurora:app:setup-pin")

    override fun trackWidgetAdded() =
        trackAction("authenticatePasscode", "aurora:app:setup-pin:success")

    override fun trackBiometricsPromptShown() = trackAction("setPasscode", "aurora:app:setup-pin:biometric")

    override fun trackBiometricsEnabled() = trackAction("setPasscode", "aurora:app:setup-pin:biometric:enable")

    override fun trackBiometricsDeclined() = trackAction("setPasscode", "aurora:app:setup-pin:biometric:decline")

    override fun trackBiometricsPromptDismissed() = trackAction("setPasscode", "aurora:app:setup-pin:biometric:dismiss")

    override fun trackWidgetRemoved() =
        trackAction("onBoarding2", "aurora:app:onboarding:next")

    /**
     * The caller's map is the whole payload apart from the user context and the onboarding state,
     * which trackAction adds around it.
     */
    override fun trackExperimentExposure(nbaAdditionalMetaData: Map<String, Any?>) =
        trackAction("Pinned Trip", "aurora:app:explore:pinned-card:pin-more-trip", nbaAdditionalMetaData)

    override fun trackCustomEvent(nbaAdditionalMetaData: Map<String, Any?>) =
        trackAction("explore", "aurora:app:explore:add-more", nbaAdditionalMetaData)

    /**
     * The local previousAction shadows the field, which is left unchanged. The element name
     * appends the lowercased tier status and current tier names, joined by a hyphen in the root
     * locale. For action x, status S and tier T it is aurora-app:app-milestones:x:s-t, and a null
     * currentTier yields the text null after the hyphen.
     */
    override fun trackAppMilestone(action: String, statusTierStatus: TierStatusUpdate) {
        val pageName = "app-milestones"
        val previousAction = "aurora-app:$pageName:$action"
        val tierName = statusTierStatus.tierStatus.name.lowercase(Locale.ROOT)
        val tierLabel = statusTierStatus.currentTier?.name?.lowercase(Locale.ROOT)
        val map = mutableMapOf<String, Any?>(
            EV_PAGE_NAME to pageName,
            EV_EVENT_SCREEN to pageName,
            EV_EVENT_ACTION to action,
            EV_EVENT_NAME to previousAction,
            EV_EVENT_ELEMENT_NAME to "$previousAction:$tierName-$tierLabel"
        )
        trackAction(pageName, previousAction, map)
    }

    override fun trackVideoPlay() {
        trackAction("onBoarding3", "aurora:app:notifications:onboarding-screen")
    }

    /**
     * activation_fail is added after bonusOfferToMap's metadata merge, so the failure response
     * takes precedence.
     */
    override fun trackVideoAction(bonusOfferAnalyticsData: BonusOfferAnalyticsData) {
        val map = bonusOfferToMap(bonusOfferAnalyticsData)
        map["activation_fail"] = bonusOfferAnalyticsData.activationFailureResponse
        trackAction("brand_details", "aurora:app:offers:brands:details:bonus:quick-activate:fail", map)
    }

    /**
     * The page and event keys are written as literals equal to the EV_ constants used by
     * trackAppMilestone. The selected icon appears only at the end of the element name.
     */
    override fun trackVideoSelected(selectedIcon: String) {
        trackAction(
            "change-app-icon",
            "aurora-app:change-app-icon:row-tap",
            mutableMapOf(
                "page.pageName" to "change-app-icon",
                "ev.eventScreen" to "change-app-icon",
                "ev.eventAction" to "row-tap",
                "ev.eventName" to "aurora-app:change-app-icon:row-tap",
                "ev.eventElementName" to "aurora-app:change-app-icon:row-tap:$selectedIcon"
            )
        )
    }

    /**
     * extra, when non-null, is copied over the partner fields. like selects the like or unlike
     * action on brand_details.
     */
    override fun trackCarouselItem(partnerName: String, like: Boolean, category: String, extra: Map<String, Any?>?) {
        val map = mutableMapOf<String, Any?>("ev.partnerName" to partnerName, "ev.partnerCategory" to category)
        extra?.let { map.putAll(it) }
        if (like) {
            trackAction("brand_details", "aurora:app:offers:brands:details:like", map)
        } else {
            trackAction("brand_details", "aurora:app:offers:brands:details:unlike", map)
        }
    }

    override fun trackChatOpen() =
        trackWithoutOnboarding("login", "aurora:app:login:keyboard:dismiss-full")

    /**
     * Same literal page and event keys as trackVideoSelected, with success as the action. The
     * selected icon is also sent on its own under app.appSettings.appIcon.
     */
    override fun trackChatMessage(selectedIcon: String) {
        trackAction(
            "change-app-icon",
            "aurora-app:change-app-icon:success",
            mutableMapOf(
                "page.pageName" to "change-app-icon",
                "ev.eventScreen" to "change-app-icon",
                "ev.eventAction" to "success",
                "ev.eventName" to "aurora-app:change-app-icon:success",
                "ev.eventElementName" to "aurora-app:change-app-icon:success:$selectedIcon",
                "app.appSettings.appIcon" to selectedIcon
            )
        )
    }

    override fun trackChatResponse(pnr: String, farebrandCode: String) =
        trackAction(
            "retrieve_booking",
            "aurora:app:retrieve-booking:link-app-user:success",
            mapOf(
                "passenger_number" to "Single Passenger",
                "pnr" to pnr,
                "fare_type" to farebrandCode
            )
        )

    override fun trackChatClose() =
        trackAction("digital_card_onboarding", "aurora:app:digital-card:onboarding-screen:view-card")

    override fun trackHelpOpen() =
        trackAction("reset_pin", "aurora:app:reset-pin:2-tries")

    /**
     * Reports the login view with previous_screen set to currentScreen and previous_action set to
     * the last recorded action. updateScreen is false, so currentScreen keeps its value.
     * trackScreen puts a fresh user context underneath this map, so the screen fields set here
     * win.
     */
    override fun trackHelpClose() {
        val map = buildUserContext().toAnalyticsMap()
        map[EV_EVENT_SCREEN] = "login"
        map[EV_CURRENT_SCREEN] = "login"
        map[EV_PREVIOUS_SCREEN] = currentScreen
        map[EV_PREVIOUS_ACTION] = previousAction
        trackScreen("login", map, false)
    }

    override fun trackOnboardingStart() =
        trackAction("onBoarding3", "aurora:app:onboarding:okay")

    override fun trackOnboardingNext() =
        trackAction("settings", "aurora:app:settings:notifications")

    /**
     * One-argument trackScreen, so the legal view is sent and becomes the current screen.
     */
    override fun trackOnboardingSkip() =
        trackScreen("legal")

    /**
     * Explore counterpart of the navigation methods. It uses EV_PREVIOUS_SCREEN, the same
     * previous_screen key the others write as a literal.
     */
    override fun trackOnboardingComplete() {
        val map = TabParams.exploreParams
        previousScreen?.let { map[EV_PREVIOUS_SCREEN] = it }
        trackAction("explore", "aurora:app:navigation", map)
        previousScreen = "explore"
    }

    /**
     * estore passes through booleanToYesNo, so a null flag is sent as an empty string. The count
     * is sent as text.
     */
    override fun trackProfileAction(brandSearchAnalyticsData: BrandSearchAnalyticsData) =
        trackAction(
            "search_brands",
            "aurora:app:offers:search:results:view",
            mapOf(
                "estore" to booleanToYesNo(brandSearchAnalyticsData.estore),
                "result_count" to brandSearchAnalyticsData.resultCount.toString(),
                "estore_rate" to brandSearchAnalyticsData.eStoreRate,
                "search_term" to brandSearchAnalyticsData.searchTerm,
                "partner_id" to brandSearchAnalyticsData.partnerId,
                "ev.partnerCategory" to brandSearchAnalyticsData.partnerCategory,
                "ev.partnerName" to brandSearchAnalyticsData.partnerName
            )
        )

    /**
     * updateScreen is false, so the contact-us selection is logged without changing currentScreen.
     */
    override fun trackLinkOpen(title: String) {
        trackAction(
            "contact_us",
            "aurora:app:settings:contact-us:selection",
            mapOf("contact_us_selected" to title),
            updateScreen = false
        )
    }

    /**
     * Sends the re-authenticate success action on whatever currentScreen holds and leaves it
     * unchanged.
     */
    override fun clear() = trackWithoutOnboarding(currentScreen, "aurora:app:re-authenticate:success")

    /**
     * Forwards the string map to analyticsService untouched, without the user context or
     * onboarding state.
     */
    override fun trackEventProperties(qpParameter: Map<String, String>) =
        analyticsService.track(qpParameter)

    override fun trackProfileOpen() =
        trackAction("home", "aurora:app:bio-app:deny")

    /**
     * Sends a merchant_terms view with only the partner name and category.
     */
    override fun trackFieldChanged(partnerName: String, category: String) =
        trackScreen(
            "merchant_terms",
            mapOf(
                "ev.partnerName" to partnerName,
                "ev.partnerCategory" to category
            )
        )

    /**
     * The membership number is synced under the vff_id identifier type. Passing authenticated
     * false still sends the number, only with the LOGGED_OUT state.
     */
    override fun setPreference(membershipNumber: String, authenticated: Boolean) {
        val authState = if (authenticated) {
            VisitorID.AuthenticationState.AUTHENTICATED
        } else {
            VisitorID.AuthenticationState.LOGGED_OUT
        }
        Identity.syncIdentifier(VISITOR_ID_FRIENDLY_NAME, membershipNumber, authState)
    }

    override fun trackFlightOpen() =
        trackAction("reset_pin", "aurora:app:reset-pin:last-try")

    /**
     * Picks the passenger text from the flag: true gives Single Passenger and false gives Multiple
     * Passenger. The related booking-link methods hard-code one of the two.
     */
    override fun trackToggle(isSinglePassenger: Boolean, pnr: String, farebrandCode: String) =
        trackAction(
            "retrieve_booking",
            "aurora:app:retrieve-booking:booking-match:success",
            mapOf(
                "passenger_number" to if (isSinglePassenger) "Single Passenger" else "Multiple Passenger",
                "pnr" to pnr,
                "fare_type" to farebrandCode
            )
        )

    override fun trackPurchase(errorType: String, pnr: String, farebrandCode: String) =
        trackAction("link_passenger", "aurora:app:retrieve-booking:link-passenger:error", mapOf("error_message" to errorType, "pnr" to pnr, "fare_type" to farebrandCode))

    override fun trackPaymentOpen() =
        trackAction("home", "aurora:app:untappable", mapOf("name" to "bookings"))

    override fun trackPaymentComplete() =
        trackWithoutOnboarding("login", "aurora:app:login:retrieve-membership")

    /**
     * Only the pnr varies. The name and error message are fixed texts for a name and PNR mismatch.
     */
    override fun trackSearchQuery(pnr: String) =
        trackAction(
            "retrieve_booking",
            "aurora:app:retrieve-booking:booking-match:error",
            mapOf(
                "name" to "incorrect_pnr",
                "error_message" to "ReservationError.NameAndPNRMismatch",
                "pnr" to pnr
            )
        )

    /**
     * Sends on whatever currentScreen holds without changing it, carrying the error message.
     */
    override fun trackReAuthenticateFail(errorMessage: String) =
        trackWithoutOnboarding(currentScreen, "aurora:app:re-authenticate:fail", mapOf("error_message" to errorMessage))

    /**
     * The section map and the count/category map share no keys, so all three values are sent. The
     * count is sent as text.
     */
    override fun trackRating(resultCount: Int, category: String, section: String) =
        trackAction(
            "view_all_offers",
            "aurora:app:offers:discover:filter",
            sectionMap(section) + mapOf(
                "result_count" to resultCount.toString(),
                "ev.partnerCategory" to category
            )
        )

    override fun trackCameraOpen() =
        trackAction("luxury_escapes_rewards_store_web_view", "aurora:app:luxury_escapes-rewards-store-web-view:success")

    override fun trackCameraClose() =
        trackAction(
            "change-app-icon",
            "aurora-app:change-app-icon:impression",
            mutableMapOf(
                "page.pageName" to "change-app-icon",
                "ev.eventScreen" to "change-app-icon",
                "ev.eventAction" to "impression",
                "ev.eventName" to "aurora-app:change-app-icon:impression",
                "ev.eventElementName" to "aurora-app:change-app-icon:impression"
            )
        )

    override fun trackSearchFilterApplied(partnerName: String, like: Boolean, category: String, extra: Map<String, Any?>?) {
        val map = mutableMapOf<String, Any?>("ev.partnerName" to partnerName, "ev.partnerCategory" to category)
        extra?.let { map.putAll(it) }
        if (like) {
            trackAction("brands", "aurora:app:offers:brands:quick-like", map)
        } else {
            trackAction("brands", "aurora:app:offers:brands:quick-unlike", map)
        }
    }

    /**
     * Both the screen and the action key come from the caller. The offer fields come from
     * offerToMap, metadata included.
     */
    override fun trackMessageAction(data: BonusOfferAnalyticsData, screen: String, eventKey: String, section: String?) {
        val map = offerToMap(data)
        // The section key is added only when section is non-null. Otherwise any "section" from metadata
        // stays as it is.
        section?.let { map.putAll(sectionMap(it)) }
        trackAction(screen, eventKey, map)
    }

    override fun trackMessageSelect(pnr: String, farebrandCode: String) =
        trackAction(
            "retrieve_booking",
            "aurora:app:retrieve-booking:success",
            mapOf(
                "passenger_number" to "Multiple Passenger",
                "pnr" to pnr,
                "fare_type" to farebrandCode
            )
        )

    /**
     * The hyperlink label and address are set after the metadata merge and replace any metadata
     * values under those keys.
     */
    override fun trackTripAction(offerDetailsAnalyticsData: OfferDetailsAnalyticsData, hyperLinkLabel: String, hyperLinkAddress: String) {
        val map = offerDetailsToMap(offerDetailsAnalyticsData)
        map["hyperlink_label"] = hyperLinkLabel
        map["hyperlink_address"] = hyperLinkAddress
        trackAction("offer_details", "aurora:app:offerdetails:hyperlink", map)
    }

    override fun trackOfferShown(merchantsAnalyticsData: MerchantsAnalyticsData) =
        trackAction(
            "merchants",
            "aurora:app:offers:brands:view",
            mutableMapOf(
                "ev.partnerName" to merchantsAnalyticsData.partnerName,
                "ev.partnerCategory" to merchantsAnalyticsData.category,
                "brands_position" to merchantsAnalyticsData.position.toString(),
                "estore" to "Yes",
                "estore_rate" to merchantsAnalyticsData.rate,
                "partner_id" to merchantsAnalyticsData.partnerId,
                "result_count" to merchantsAnalyticsData.count.toString()
            )
        )

    override fun trackReAuthenticateStart() =
        trackWithoutOnboarding(currentScreen, "aurora:app:re-authenticate:start")

    override fun trackExploreGetStarted() =
        trackAction("explore", "aurora:app:explore:get-started")

    override fun trackCheckinStart() =
        trackWithoutOnboarding("login", "aurora:app:login:join")

    override fun trackCheckinComplete() =
        trackAction("settings", "aurora:app:settings:app-feedback")

    override fun trackSettingsLogout() {
        trackWithoutOnboarding("settings", "aurora:app:logout")
        currentScreen = "settings"
    }

    override fun trackLoginHelp() =
        trackWithoutOnboarding("login", "aurora:app:login:help")

    override fun trackRetrieveBooking() =
        trackAction("home", "aurora:app:retrieve-booking")

    /**
     * activation_fail is written after offerDetailsToMap's metadata merge, so the failure response
     * takes precedence.
     */
    override fun trackOfferActivationFail(offerDetailsAnalyticsData: OfferDetailsAnalyticsData) {
        val map = offerDetailsToMap(offerDetailsAnalyticsData)
        map["activation_fail"] = offerDetailsAnalyticsData.activationFailureResponse
        trackAction("offer_details", "aurora:app:offerdetails:activate:fail", map)
    }

    override fun trackCollinsonRewardsStoreSuccess() =
        trackAction("collinson_rewards_store_web_view", "aurora:app:collinson-rewards-store-web-view:success")

    /**
     * Only the formatted carousel promo codes are sent, via
     * ProfileTopBarState.formatOffersInCarousel.
     */
    override fun trackHomeOffers(allOffersAnalyticsData: AllOffersAnalyticsData) =
        trackAction(
            "home",
            "aurora:app:home:offer",
            mapOf("offers_in_carousel" to ProfileTopBarState.formatOffersInCarousel(allOffersAnalyticsData.allOffersPromoCodes))
        )

    /**
     * The booking reference goes under the key with a space, matching trackUpcomingTrips.
     */
    override fun trackViewBooking(bookingRef: String, bookingPath: String) =
        trackAction(
            "home",
            "aurora:app:upcoming-trips:view-booking",
            mapOf(
                "booking reference" to bookingRef,
                "booking_path" to bookingPath
            )
        )

    override fun trackAuthenticationStarted(screenName: String) =
        trackAction(screenName, "aurora:app:authenticate:start")

    override fun trackViewAllTrips() = trackAction("home", "aurora:app:upcoming-trips:view-all")

    override fun trackOffersScrolled() = trackAction("home", "aurora:app:home:offers:scroll")

    override fun trackTripSelected(pnr: String, farebrandCode: String) =
        trackAction("home", "aurora:app:upcoming-trips:trip-selected", mapOf("pnr" to pnr, "fare_type" to farebrandCode))

    override fun trackLinkBooking(pnr: String, farebrandCode: String) =
        trackAction("home", "aurora:app:upcoming-trips:link-booking", mapOf("pnr" to pnr, "fare_type" to farebrandCode))

    /**
     * previous_screen captures currentScreen before the event, which is sent without a screen
     * update. currentScreen becomes login only afterwards.
     */
    override fun trackStatusOpen() {
        trackWithoutOnboarding("login", "aurora:app:login:success", mapOf("previous_screen" to currentScreen))
        currentScreen = "login"
    }

    override fun trackEditAccountCancel() =
        trackAction("edit_profile", "aurora:app:edit-account:cancel", mapOf("user_changed" to "false"))

    /**
     * Sent as an SDK session-start event through dfkAnalytics rather than as an action, carrying
     * the given trace ID.
     */
    override fun trackSessionTrace(traceId: String) =
        dfkAnalytics.trackEvent(TrackEvent.SdkEvent(SessionState.SessionStarted(traceId)))

    /**
     * Keys and fixed values shared by several methods. Some methods write the same keys as
     * literals, such as previous_screen and page.pageName.
     */
    companion object {
        // Identifier type passed to Identity.syncIdentifier in setPreference.
        private const val VISITOR_ID_FRIENDLY_NAME = "vff_id"

        // Section value that switches trackInboxAction and trackAncillaryOffer to the
        // related-offer actions.
        private const val SECTION_RELEVANT = "relevant_offers"

        private const val EV_PROMO_CODE = "ev.promo_code"

        private const val EV_PARTNER_ID = "partner_id"

        private const val EV_PARTNER_CATEGORY = "ev.partnerCategory"

        private const val EV_ROUTE = "route"

        private const val EV_SOURCE = "source"

        private const val EV_CURRENT_SCREEN = "current_screen"

        private const val EV_CMP_ID = "cmpid"

        private const val EV_PREVIOUS_SCREEN = "previous_screen"

        private const val EV_PREVIOUS_ACTION = "previous_action"

        private const val EV_EVENT_SCREEN = "ev.eventScreen"

        private const val EV_PAGE_NAME = "page.pageName"

        private const val EV_EVENT_NAME = "ev.eventName"

        private const val EV_EVENT_ACTION = "ev.eventAction"

        private const val EV_EVENT_ELEMENT_NAME = "ev.eventElementName"

        // Key under which trackAction, trackScreen and trackAnalyticEvent write
        // gamifiedOnboardingState as the final entry.
        private const val EV_GAMIFIED_ONBOARDING_STATE = "ev.gamifiedOnboardingState"

        private const val LOG_TAG = "LOG_TAG"
    }


    // 1️⃣ TealiumDataSource implementation
    class FixedStringValue(
        private val fixedValue: String
    ) : TealiumDataSource {
        /**
         * Returns the wrapped action string unchanged on every call.
         */
        override fun getValue(): String = fixedValue
    }

    /**
     * Screen-name wrapper built by createEventScreen. It behaves like FixedStringValue but
     * implements TealiumEvent.
     */
    class FixedStringValueAlt(
        private val fixedValue: String
    ) : TealiumEvent
    {
        override fun getValue(): String {
            return fixedValue
        }

    }
}
