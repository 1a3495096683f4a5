/*
 * Converts three kinds of input that open the app toward a screen into a DeepLinkPayload: a URI, a
 * Bundle of extras and a push-notification data map. Each entry point pulls out a route, a source
 * string and route-specific fields such as promo code, category, partner key and campaign id. It
 * then sends them through buildPayload, which picks the matching DeepLinkPayloadFactory builder
 * and merges extra info. The nested enums hold the strings these inputs are matched against, and
 * they parcel by constant name. Only handleNotification passes its result on, to the injected
 * NotificationDeepLinkHandler; the other two entry points return the payload.
 */
package com.mivazo.frequentflyer.scenes.deeplinking

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.toMutableStateMap
import com.raltevo.android.vhbuildertools.dn.NotificationDeepLinkHandler
import com.mivazo.frequentflyer.common.provider.adobetarget.CampaignClassicTrackingInfo

/**
 * The injected handler is used only by handleNotification.
 */
class DeepLinkProcessor(private val notificationDeepLinkHandler: NotificationDeepLinkHandler) {

    /**
     * Values are compared with Uri.path exactly, so "/deeplink/" or a path with extra segments
     * matches neither, and parseDeepLink returns null.
     */
    enum class DeepLinkPath(val path: String) : Parcelable {
        OFFER("/offer"),
        DEEP_LINK("/deeplink");

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A parcel holds the constant name, not the path, and the creator restores it with
            // valueOf. Renaming a constant makes earlier parcels fail with
            // IllegalArgumentException, and a null string throws at the !! check. DeepLinkRoute
            // and DeepLinkSource use the same scheme.
            dest.writeString(name)
        }

        class PathCreator : Parcelable.Creator<DeepLinkPath> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DeepLinkPath>(size)
        }

        companion object { @JvmField val CREATOR: Parcelable.Creator<DeepLinkPath> = PathCreator() }
    }

    /**
     * These string values are matched case-sensitively against the "app" query parameter and the
     * "notification_type" field.
     */
    enum class DeepLinkRoute(val deepLinkRoute: String) : Parcelable {
        DASHBOARD("dashboard"),
        ACTIVITY_STATEMENT("activityStatement"),
        STATUS_CREDIT("statusCredits"),
        EXPLORE_TAB("exploreTab"),
        DIGITAL_CARD("digitalCard"),
        UPCOMING_TRIPS("upcomingTrips"),
        OFFER_DISCOVER("offerDiscover"),
        ACTIVATION_OFFER("activationOffer"),
        LATEST_BONUS_OFFERS("latestBonusOffers"),
        ALWAYS_ON_OFFERS("alwaysOnOffers"),
        BRANDS_TAB("brandsTab"),
        BAU_OFFER("bauOffer"),
        ESTORE_OFFER("estoreOffer"),
        PARTNER_DETAIL("partnerDetail"),
        PARTNER_OFFER_DETAIL("partnerOfferDetail"),
        REWARDS_STORE("rewardsStore"),
        CARD_OPT_IN("cardOptIn");

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        class RouteCreator : Parcelable.Creator<DeepLinkRoute> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DeepLinkRoute>(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<DeepLinkRoute> = RouteCreator()
            /**
             * Falls back to DASHBOARD when nothing matches, so an empty, misspelled or unknown
             * route opens the dashboard rather than failing. For example, "statuscredits" gives
             * DASHBOARD.
             */
            fun fromPath(deepLinkRoute: String): DeepLinkRoute =
                entries.firstOrNull { it.deepLinkRoute == deepLinkRoute } ?: DASHBOARD
        }
    }

    enum class DeepLinkSource(val deepLinkSource: String): Parcelable {
        NOTIFICATION("pushNotification"),
        DEEP_LINK("deeplink"),
        NONE("none");

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        class SourceCreator : Parcelable.Creator<DeepLinkSource> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DeepLinkSource>(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<DeepLinkSource> = SourceCreator()
            /**
             * An unknown or empty value gives NONE, which the analytics event name shows as
             * "other".
             */
            fun fromValue(deepLinkType: String): DeepLinkSource =
                entries.firstOrNull { it.deepLinkSource == deepLinkType } ?: NONE
        }
    }

    /**
     * Returns null only when the path matches neither DeepLinkPath value. A matching path always
     * yields a payload, even with no query parameters; in that case /deeplink falls back to
     * DASHBOARD.
     */
    fun parseDeepLink(deepLinkUri: Uri): DeepLinkPayload? {
        // Every query parameter is carried along as extra info; campaign ids get their
        // analytics keys, all other parameters a "qp." prefix.
        val extraInfo = deepLinkUri.queryParameterNames.map { key ->
            val value = deepLinkUri.getQueryParameter(key) ?: ""
            // For example, ?cmpid=A&app=digitalCard gives {"campaign.campaignid": "A", "qp.app":
            // "digitalCard"}. A repeated key keeps only its first value, because getQueryParameter
            // returns the first.
            val mappedKey = when (key) {
                "cmpid" -> "campaign.campaignid"
                "icmpid" -> "campaign.internalcampaignid"
                else -> "qp.$key"
            }
            mappedKey to value
        }.toMutableStateMap()

        return when (deepLinkUri.path) {
            DeepLinkPath.DEEP_LINK.path -> {
                // Missing parameters become empty strings. buildPayload passes on only the fields
                // its route uses, so category is ignored for a BAU_OFFER route and promoCode for a
                // BRANDS_TAB route.
                val route = DeepLinkRoute.fromPath(deepLinkUri.getQueryParameter("app") ?: "")
                val offerPromo = deepLinkUri.getQueryParameter("promoCode") ?: ""
                val category = deepLinkUri.getQueryParameter("category") ?: ""
                val partnerKey = deepLinkUri.getQueryParameter("partnerKey") ?: ""
                buildPayload(route, DeepLinkSource.DEEP_LINK.deepLinkSource, offerPromo, category, partnerKey, extraInfo = extraInfo)
            }
            DeepLinkPath.OFFER.path -> {
                // The offer path always targets ACTIVATION_OFFER and reads "promo_code" and
                // "campaignid", unlike the camelCase names used on /deeplink. The raw campaignid
                // also stays in extraInfo as "qp.campaignid".
                val offerPromo = deepLinkUri.getQueryParameter("promo_code") ?: ""
                val cmpId = deepLinkUri.getQueryParameter("campaignid") ?: ""
                buildPayload(
                    DeepLinkRoute.ACTIVATION_OFFER, DeepLinkSource.DEEP_LINK.deepLinkSource, offerPromo,
                    campaignId = cmpId, extraInfo = extraInfo
                )
            }
            else -> null
        }
    }

    /**
     * Bundle keys use snake_case, and missing values become "", so an empty bundle builds a
     * DASHBOARD payload. The source string reaches the factory unconverted, and no extraInfo or
     * tracking info is passed.
     */
    fun parseExtras(extra: Bundle): DeepLinkPayload {
        return buildPayload(
            DeepLinkRoute.fromPath(extra.getStringOrEmpty("notification_type")),
            extra.getStringOrEmpty("source"),
            extra.getStringOrEmpty("offer_promocode"),
            extra.getStringOrEmpty("category"),
            extra.getStringOrEmpty("partner_key")
        )
    }

    /**
     * A null map is accepted: every field falls back to "" and the route to DASHBOARD. A tracking
     * info with two empty ids is still attached before the notification is passed on.
     */
    fun handleNotification(map: Map<String, String>?) {
        val route = resolveRoute(map)
        val title = map?.getStringOrEmpty("title") ?: ""
        val msg = map?.getStringOrEmpty("_msg") ?: ""
        val payload = buildPayload(
            route,
            map?.getStringOrEmpty("source") ?: "",
            map?.getStringOrEmpty("offer_promocode")?: "",
            map?.getStringOrEmpty("category") ?: "",
            map?.getStringOrEmpty("partner_key") ?: "",
            messageTrackingInfo = CampaignClassicTrackingInfo(map?.getStringOrEmpty("_mId") ?: "", map?.getStringOrEmpty("_dId") ?: "")
        )
        notificationDeepLinkHandler.showDeepLinkNotification(payload, title, msg)
    }

    /**
     * Gives the same result as fromPath on the "notification_type" entry, plus DASHBOARD when the
     * map itself is null.
     */
    private fun resolveRoute(map: Map<String, String>?): DeepLinkRoute =
        map?.let { DeepLinkRoute.fromPath(it["notification_type"] ?: "") } ?: DeepLinkRoute.DASHBOARD

    private fun Map<String, String>.getStringOrEmpty(key: String): String = this[key] ?: ""
    private fun Bundle.getStringOrEmpty(key: String): String = this.getString(key) ?: ""

    /**
     * Nullable defaults let each caller pass only the fields it has. A null category, promo code
     * or partner key becomes "" before it reaches the factory, while campaignId stays nullable.
     */
    private fun buildPayload(
        route: DeepLinkRoute,
        source: String,
        offerPromoCode: String? = null,
        category: String? = null,
        partnerKey: String? = null,
        campaignId: String? = null,
        extraInfo: MutableMap<String, String>? = mutableMapOf(),
        messageTrackingInfo: CampaignClassicTrackingInfo? = null
    ): DeepLinkPayload {
        // This when has no else branch, so a new DeepLinkRoute constant must get a builder here
        // too.
        val payload = when (route) {
            DeepLinkRoute.DASHBOARD -> DeepLinkPayloadFactory.dashboardPayload(source)
            DeepLinkRoute.ACTIVITY_STATEMENT -> DeepLinkPayloadFactory.activityStatementPayload(source)
            DeepLinkRoute.STATUS_CREDIT -> DeepLinkPayloadFactory.statusCreditPayload(source)
            DeepLinkRoute.EXPLORE_TAB -> DeepLinkPayloadFactory.exploreTabPayload(source)
            DeepLinkRoute.DIGITAL_CARD -> DeepLinkPayloadFactory.digitalCardPayload(source)
            DeepLinkRoute.UPCOMING_TRIPS -> DeepLinkPayloadFactory.upcomingTripsPayload(source)
            DeepLinkRoute.OFFER_DISCOVER -> DeepLinkPayloadFactory.offerDiscoverPayload(source)
            DeepLinkRoute.ACTIVATION_OFFER ->
                DeepLinkPayloadFactory.activationOfferPayload(source, offerPromoCode ?: "", campaignId)
            DeepLinkRoute.LATEST_BONUS_OFFERS -> DeepLinkPayloadFactory.latestBonusOffersPayload(source, category ?: "")
            DeepLinkRoute.ALWAYS_ON_OFFERS -> DeepLinkPayloadFactory.alwaysOnOffersPayload(source, category ?: "")
            DeepLinkRoute.BRANDS_TAB -> DeepLinkPayloadFactory.brandsTabPayload(source, category ?: "")
            DeepLinkRoute.BAU_OFFER -> DeepLinkPayloadFactory.bauOfferPayload(source, offerPromoCode ?: "")
            DeepLinkRoute.ESTORE_OFFER -> DeepLinkPayloadFactory.estoreOfferPayload(source, offerPromoCode ?: "")
            DeepLinkRoute.PARTNER_DETAIL -> DeepLinkPayloadFactory.partnerDetailPayload(source, partnerKey ?: "")
            DeepLinkRoute.PARTNER_OFFER_DETAIL ->
                DeepLinkPayloadFactory.partnerOfferDetailPayload(source, partnerKey ?: "", offerPromoCode ?: "")
            DeepLinkRoute.REWARDS_STORE -> DeepLinkPayloadFactory.rewardsStorePayload(source)
            DeepLinkRoute.CARD_OPT_IN -> DeepLinkPayloadFactory.cardOptInPayload(source)
        }
        // Incoming extra info first; entries of the factory's payload override them.
        val mergedExtraInfo = (extraInfo ?: emptyMap()).toMutableMap()
        payload.extraInfo?.let { mergedExtraInfo.putAll(it) }
        // The messageTrackingInfo argument replaces whatever the factory set, so within this class
        // only handleNotification payloads carry tracking info. extraInfo is a new map copied from
        // the inputs, not the caller's map.
        return payload.copy(extraInfo = mergedExtraInfo, messageTrackingInfo = messageTrackingInfo)
    }
}
