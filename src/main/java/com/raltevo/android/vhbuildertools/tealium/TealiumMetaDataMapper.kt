/*
 * Builds and rewrites the string-keyed metadata maps sent with analytics events. addEventFields
 * derives an event name and fills the page, screen and event keys. addUserAgent sets one key.
 * normalizeLegacyKeys copies values from older or alternative keys onto standard attribute keys
 * and defaults the metadata version. applyVelocityId writes plain and/or hashed identifier values.
 * The first three return a new mutable copy and leave the receiver untouched, while
 * applyVelocityId mutates and returns its receiver. The order in which a caller chains these
 * matters, because normalizeLegacyKeys can overwrite ev.eventName and page.pageName set by
 * addEventFields.
 */
package com.raltevo.android.vhbuildertools.tealium

import com.raltevo.android.vhbuildertools.ir.AnalyticsConfig
import com.raltevo.android.vhbuildertools.analyticsconfig.AnalyticsFlags
import com.raltevo.android.vhbuildertools.time.sha256

/**
 * Maps event data to Tealium metadata format.
 */
@Suppress("UNCHECKED_CAST")
object TealiumMetaDataMapper {

    /**
     * Adds event fields: event name, event action, screen/page name.
     *
     * Sets event name based on AnalyticsFlags.isEnabled using appName.prefix and appName.platform.
     */
    fun <V> Map<String, V>.addEventFields(
        appName: AnalyticsConfig,
        screenName: String,
        action: String
    ): MutableMap<String, V> {
        // Don't override existing event name
        if (containsKey(KEY_EV_EVENT_ELEMENT_NAME)) {
            // Any existing ev.eventElementName means nothing is added, not even the screen keys;
            // only an unchanged mutable copy comes back.
            return toMutableMap()
        }

        // With prefix "pre" and the flag on: action "pre:tap" stays as is, the View action with
        // screen "Home" gives "pre:Home", and "tap" gives "pre:tap".
        val eventName = if (AnalyticsFlags.isEnabled(appName)) {
            when {
                // This check comes first, so an action that already carries the prefix is never
                // prefixed twice.
                action.startsWith(appName.prefix) -> action
                action == OfferAction.View.value -> "${appName.prefix}:${screenName}"
                else -> "${appName.prefix}:${action}"
            }
        } else {
            // With the flag off and platform "plat": the View action gives "pre:Home:<view
            // value>:plat", and any other action such as "tap" gives "tap:plat" with no prefix.
            if (action == OfferAction.View.value) {
                "${appName.prefix}:${screenName}:${action}:${appName.platform}"
            } else {
                "${action}:${appName.platform}"
            }
        }

        // All eight keys are overwritten if already present. The same derived name goes to both
        // ev.eventName and ev.eventElementName, ev.eventAction receives the platform rather than
        // the action, and the raw action goes to m.event.eventName.
        return (toMutableMap() as MutableMap<String, Any?>).apply {
            put(KEY_PAGE_PAGE_NAME, screenName)
            put(KEY_EV_EVENT_SCREEN, screenName)
            put(KEY_EV_EVENT_NAME, eventName)
            put(KEY_EV_EVENT_ELEMENT_NAME, eventName)
            put(KEY_EV_EVENT_ACTION, appName.platform)
            put(KEY_M_EVENT_EVENT_SCREEN, screenName)
            put(KEY_CURRENT_SCREEN, screenName)
            put(KEY_M_EVENT_EVENT_NAME, action)
        } as MutableMap<String, V>
    }

    /**
     * Adds User-Agent header from AnalyticsConfig.userAgent to app.userAgent.
     */
    fun <V> Map<String, V>.addUserAgent(appName: AnalyticsConfig): MutableMap<String, V> {
        // Writes into a copy, replacing any existing app.userAgent value.
        return (toMutableMap() as MutableMap<String, Any?>).apply {
            put(KEY_APP_USER_AGENT, appName.userAgent)
        } as MutableMap<String, V>
    }

    /**
     * Normalizes legacy/custom attribute names to standard attributes.
     */
    fun <V> Map<String, V>.normalizeLegacyKeys(): MutableMap<String, V> {
        // Every copy below reads from this working map, so a target filled by an earlier copy can
        // be read by a later step, as trip.origin is for the city pair. When several sources feed
        // one target, the last present source wins.
        val normalized = toMutableMap() as MutableMap<String, Any?>

        fun copyValue(fromKey: String, toKey: String) {
            // Source values must be String or absent; any other type makes this cast throw
            // ClassCastException.
            val value = normalized[fromKey] as String?
            if (value != null) {
                normalized[toKey] = value
            }
        }

        copyValue(KEY_USER_STATE, KEY_USER_MEMBER_STATUS)
        copyValue("user.tier", KEY_USER_VELOCITY_TIER)
        copyValue("user.subtier", KEY_USER_VELOCITY_SUB_TIER)
        copyValue("ev.gamifiedOnboardingState", KEY_GAMIFIED_ONBOARDING_STATE)
        // The membership id is copied as is, without hashing; applyVelocityId may later overwrite
        // this key.
        copyValue(KEY_USER_MEMBERSHIP_ID, KEY_USER_VELOCITY_ID_HASHED)
        copyValue("trip.fare_class", KEY_TRIP_TRAVEL_CLASS)
        // Precedence example: with trip.fare_class "Y" and fareclass "J" both present,
        // trip.travelClass ends as "J".
        copyValue("fare_class", KEY_TRIP_TRAVEL_CLASS)
        copyValue("fareclass", KEY_TRIP_TRAVEL_CLASS)
        copyValue("trip.fare_type", KEY_TRIP_FLIGHT_TYPE)
        copyValue("fare_type", KEY_TRIP_FLIGHT_TYPE)
        copyValue("faretype", KEY_TRIP_FLIGHT_TYPE)
        copyValue("destination", KEY_TRIP_DESTINATION)
        // This runs before the city pair check so that origin_name counts as an origin.
        copyValue("origin_name", "trip.origin")

        // Both keys must be present; with origin "A" and destination "B" the pair is "A - B". A
        // key that is present with a null value is rendered as "null".
        if (normalized.containsKey("trip.origin") && normalized.containsKey(KEY_TRIP_DESTINATION)) {
            val origin = normalized["trip.origin"]
            val destination = normalized[KEY_TRIP_DESTINATION]
            normalized["trip.cityPair"] = "$origin - $destination"
        }

        copyValue("passenger_number", KEY_TRIP_TOTAL_PASSENGERS)
        // passenger is copied after passenger_number, so it wins when both exist.
        copyValue("passenger", KEY_TRIP_TOTAL_PASSENGERS)
        copyValue("percentage", KEY_TRIP_POINTS_PERCENT)
        copyValue("pointsPercent", KEY_TRIP_POINTS_PERCENT)
        copyValue("delta", KEY_TRIP_POINTS_TOTAL)
        copyValue("pointsTotal", KEY_TRIP_POINTS_TOTAL)
        copyValue("tab_name", "trip.destinationCategory")
        copyValue("subcategory", "trip.destinationSubCategory")
        copyValue("taxes", "trip.taxes")

        // The source value becomes page.application.
        copyValue("source", KEY_APPLICATION)
        copyValue("previous_screen", KEY_PAGE_PREVIOUS_PAGE_NAME)
        // "page.pagename" and "page.pageName" are different keys, because map keys are
        // case-sensitive.
        copyValue("page.pagename", KEY_PAGE_PAGE_NAME)

        copyValue("offer_type", KEY_EV_OFFER_TYPE)
        copyValue(KEY_EV_PARTNER_CATEGORY, KEY_EV_OFFER_PARTNER_CATEGORY)
        // Both partner category spellings feed the same offer key; partnerCategory wins when both
        // exist.
        copyValue("partnerCategory", KEY_EV_OFFER_PARTNER_CATEGORY)
        copyValue(KEY_EV_PARTNER_NAME, KEY_EV_OFFER_PARTNER_NAME)
        copyValue(KEY_EV_OFFER_ID, KEY_EV_OFFER_OFFER_ID)
        copyValue("offerid", KEY_EV_OFFER_OFFER_ID)
        copyValue("activation_offer", KEY_EV_OFFER_ACTIVATION_OFFER)
        copyValue("offer_activated", KEY_EV_OFFER_ACTIVATED)
        copyValue("activation_end_date", KEY_EV_OFFER_ACTIVATION_END_DATE)

        copyValue("trip.pinnedTripsFilterVisible", KEY_EV_FILTER_VISIBLE)

        copyValue("selected_app_icon", KEY_EV_HYPERLINK_ELEMENT_NAME)
        // section overrides selected_app_icon for the hyperlink element name.
        copyValue("section", KEY_EV_HYPERLINK_ELEMENT_NAME)
        copyValue("tab_selected", KEY_EV_LINK_NAME)
        copyValue("name", KEY_EV_LINK_NAME)
        copyValue("option_selected", KEY_EV_LINK_NAME)
        copyValue("item", KEY_EV_LINK_NAME)
        copyValue("link_name", KEY_EV_LINK_NAME)
        copyValue("contact_us_selected", KEY_EV_LINK_NAME)
        copyValue("user_changed", KEY_EV_LINK_NAME)
        copyValue("edit_account_family_pool_action", KEY_EV_LINK_NAME)
        // option_selected is copied again last, so when present it takes precedence over every
        // other source of ev.linkName.
        copyValue("option_selected", KEY_EV_LINK_NAME)

        copyValue("eventElementDestination", KEY_EV_LINK_URL)
        copyValue("outbound_link", KEY_EV_LINK_URL)
        // hyperlink_address wins over outbound_link and eventElementDestination.
        copyValue("hyperlink_address", KEY_EV_LINK_URL)
        copyValue("search_term", KEY_EV_SEARCH_QUERY)
        copyValue("hyperlink_label", KEY_EV_HYPERLINK_LABEL)
        copyValue("position_in_carousel", KEY_EV_CAROUSEL_POSITION)
        copyValue("brands_position", KEY_EV_BRAND_POSITION)

        // This overwrites any ev.eventName that addEventFields wrote if it ran earlier.
        copyValue("event_name", KEY_EV_EVENT_NAME)
        copyValue("event_screen", KEY_EV_EVENT_SCREEN)

        copyValue("error_message", KEY_ERROR_ERROR_MESSAGE)
        // activation_fail overrides error_message when both are present.
        copyValue("activation_fail", KEY_ERROR_ERROR_MESSAGE)

        copyValue("tealium.visitorID", KEY_CP_UTAG_V_ID)
        copyValue("promo_code", "campaign.promoCode")
        copyValue("pnr", "booking.pnr")

        // The default is added only when the key is absent; an existing value, even null, is kept.
        if (!normalized.containsKey(KEY_EV_META_DATA_VERSION)) {
            normalized[KEY_EV_META_DATA_VERSION] = "3"
        }

        // Source keys are not removed, so old and new keys both appear in the result.
        return normalized as MutableMap<String, V>
    }

    /**
     * Applies user.velocityId handling.
     *
     * Rules:
     * - When [hashedOnly] is true:
     *   - the hashed value ("noValue" when velocityId is missing or empty) is written to
     *     user.velocityId if AnalyticsFlags.isEnabled(appName), otherwise to user.velocityIdHashed
     * - When [hashedOnly] is false:
     *   - user.velocityId holds plain value
     *   - user.velocityIdHashed holds hashed value
     *   - both are removed when velocityId is missing or empty
     *
     * @param appName AnalyticsConfig with site configuration
     * @param hashedOnly Whether only the hashed value is written.
     */
    fun <V> MutableMap<String, V>.applyVelocityId(appName: AnalyticsConfig, hashedOnly: Boolean): MutableMap<String, V> {
        // The stored value must be a String or absent; any other type makes this cast throw.
        val rawValue = this[KEY_USER_VELOCITY_ID] as String?
        val hashedValue = if (rawValue.isNullOrEmpty()) "noValue" else rawValue.sha256()
        if (hashedOnly) {
            // With the flag off, any plain value already in user.velocityId stays as it is and the
            // hash goes only to user.velocityIdHashed.
            if (AnalyticsFlags.isEnabled(appName)) {
                (this as MutableMap<String, Any?>)[KEY_USER_VELOCITY_ID] = hashedValue
            } else {
                (this as MutableMap<String, Any?>)[KEY_USER_VELOCITY_ID_HASHED] = hashedValue
            }
        } else {
            // Without hashedOnly, an empty id removes both keys instead of storing "noValue".
            if (rawValue.isNullOrEmpty()) {
                remove(KEY_USER_VELOCITY_ID)
                remove(KEY_USER_VELOCITY_ID_HASHED)
            } else {
                (this as MutableMap<String, Any?>)[KEY_USER_VELOCITY_ID] = rawValue
                (this as MutableMap<String, Any?>)[KEY_USER_VELOCITY_ID_HASHED] = hashedValue
            }
        }
        // Returns the same instance it changed, unlike the other three functions, which return
        // copies.
        return this
    }

    // =========================================================================
    // Attribute Key Constants
    // =========================================================================

    // Page attributes (page.* namespace)
    private const val KEY_PAGE_PAGE_NAME = "page.pageName"

    // User attributes (user.* namespace prefix)
    private const val KEY_USER_VELOCITY_ID = "user.velocityId"
    /**
     * Written both by normalizeLegacyKeys, unhashed from user.membership_id, and by
     * applyVelocityId.
     */
    private const val KEY_USER_VELOCITY_ID_HASHED = "user.velocityIdHashed"
    private const val KEY_USER_VELOCITY_TIER = "user.velocityTier"
    private const val KEY_USER_VELOCITY_SUB_TIER = "user.velocitySubTier"
    private const val KEY_USER_MEMBER_STATUS = "user.memberStatus"
    private const val KEY_USER_MEMBERSHIP_ID = "user.membership_id"
    private const val KEY_USER_STATE = "user.state"

    // Trip attributes (trip.* namespace prefix)
    private const val KEY_TRIP_TRAVEL_CLASS = "trip.travelClass"
    private const val KEY_TRIP_FLIGHT_TYPE = "trip.flightType"
    private const val KEY_TRIP_TOTAL_PASSENGERS = "trip.totalPassengers"
    private const val KEY_TRIP_DESTINATION = "trip.destination"
    private const val KEY_TRIP_POINTS_PERCENT = "trip.pointsPercent"
    private const val KEY_TRIP_POINTS_TOTAL = "trip.pointsTotal"

    // Event attributes (ev.* namespace prefix) - what the user or application does
    private const val KEY_EV_EVENT_NAME = "ev.eventName"
    private const val KEY_EV_EVENT_ACTION = "ev.eventAction"
    private const val KEY_EV_EVENT_SCREEN = "ev.eventScreen"
    /**
     * Its presence makes addEventFields skip all of its writes.
     */
    private const val KEY_EV_EVENT_ELEMENT_NAME = "ev.eventElementName"

    // M event attributes (m.event.* namespace prefix)
    private const val KEY_M_EVENT_EVENT_SCREEN = "m.event.eventScreen"
    private const val KEY_M_EVENT_EVENT_NAME = "m.event.eventName"

    // App attributes (app.* namespace prefix)
    private const val KEY_APP_USER_AGENT = "app.userAgent"

    // Application reserved attributes
    private const val KEY_APPLICATION = "page.application"

    // Current screen attribute
    private const val KEY_CURRENT_SCREEN = "current_screen"

    // CP attributes (cp.* namespace prefix)
    private const val KEY_CP_UTAG_V_ID = "cp.utag_main_v_id"

    // Page attributes (page.* namespace prefix)
    private const val KEY_PAGE_PREVIOUS_PAGE_NAME = "page.previousPageName"

    // Event attributes - Offer namespace (ev.offer.* prefix)
    private const val KEY_EV_OFFER_PARTNER_CATEGORY = "ev.offer.partnerCategory"
    private const val KEY_EV_OFFER_OFFER_ID = "ev.offer.offerId"
    private const val KEY_EV_OFFER_ACTIVATED = "ev.offer.offerActivated"
    private const val KEY_EV_OFFER_TYPE = "ev.offer.offerType"
    private const val KEY_EV_OFFER_PARTNER_NAME = "ev.offer.partnerName"
    private const val KEY_EV_OFFER_ACTIVATION_OFFER = "ev.offer.activationOffer"
    private const val KEY_EV_OFFER_ACTIVATION_END_DATE = "ev.offer.activationEndDate"

    // Event attributes - Generic (ev.* prefix)
    private const val KEY_GAMIFIED_ONBOARDING_STATE = "user.gamifiedOnboardingState"
    private const val KEY_EV_FILTER_VISIBLE = "ev.filterVisible"
    private const val KEY_EV_HYPERLINK_ELEMENT_NAME = "ev.hyperlinkElementName"
    private const val KEY_EV_PARTNER_CATEGORY = "ev.partnerCategory"
    private const val KEY_EV_PARTNER_NAME = "ev.partnerName"
    /**
     * This key is distinct from "ev.offer.offerId", which is its copy target.
     */
    private const val KEY_EV_OFFER_ID = "ev.offerid"
    private const val KEY_EV_LINK_NAME = "ev.linkName"
    private const val KEY_EV_LINK_URL = "ev.linkUrl"
    private const val KEY_EV_SEARCH_QUERY = "ev.searchQuery"
    private const val KEY_EV_HYPERLINK_LABEL = "ev.hyperlinkLabel"
    private const val KEY_EV_CAROUSEL_POSITION = "ev.carouselPosition"
    private const val KEY_EV_BRAND_POSITION = "ev.brandPosition"
    /**
     * normalizeLegacyKeys sets this to "3" only when it is missing.
     */
    private const val KEY_EV_META_DATA_VERSION = "ev.vaMetaDataVersion"

    // Error attributes
    private const val KEY_ERROR_ERROR_MESSAGE = "error.errorMessage"
}
