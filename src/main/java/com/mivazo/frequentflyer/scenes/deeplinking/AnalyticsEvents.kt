/*
 * Turns a parsed deep-link payload into an analytics record. A private helper builds a
 * colon-separated screen-load event name from the payload's route and source. The extension
 * function pairs that name with the caller's screen name, both enums' string values, the promo
 * code and three extra-info lookups. Both `when` expressions list every enum constant and have no
 * else branch, so a new DeepLinkRoute or DeepLinkSource constant stops this file compiling until
 * it gets a name here.
 */
package com.mivazo.frequentflyer.scenes.deeplinking

import com.raltevo.android.vhbuildertools.dn.DeepLinkAnalyticsData

private fun buildScreenLoadName(
    route: DeepLinkProcessor.DeepLinkRoute,
    source: DeepLinkProcessor.DeepLinkSource
): String {
    // This segment differs from the enum's own string value: NOTIFICATION becomes "notifications"
    // here but is "pushNotification" in DeepLinkSource, and NONE becomes "other".
    val deepLinkSource = when (source) {
        DeepLinkProcessor.DeepLinkSource.NOTIFICATION -> "notifications"
        DeepLinkProcessor.DeepLinkSource.DEEP_LINK -> "deeplink"
        DeepLinkProcessor.DeepLinkSource.NONE -> "other"
    }
    // Only the last segment varies by route. For example, STATUS_CREDIT from a notification gives
    // "velocity:app:notifications:screen-load:status-credits", and DASHBOARD maps to "home" rather
    // than its route string.
    return when (route) {
        DeepLinkProcessor.DeepLinkRoute.DASHBOARD -> "velocity:app:$deepLinkSource:screen-load:home"
        DeepLinkProcessor.DeepLinkRoute.ACTIVITY_STATEMENT -> "velocity:app:$deepLinkSource:screen-load:activity-statement"
        DeepLinkProcessor.DeepLinkRoute.STATUS_CREDIT -> "velocity:app:$deepLinkSource:screen-load:status-credits"
        DeepLinkProcessor.DeepLinkRoute.EXPLORE_TAB -> "velocity:app:$deepLinkSource:screen-load:explore-tab"
        DeepLinkProcessor.DeepLinkRoute.DIGITAL_CARD -> "velocity:app:$deepLinkSource:screen-load:digital-card"
        DeepLinkProcessor.DeepLinkRoute.UPCOMING_TRIPS -> "velocity:app:$deepLinkSource:screen-load:upcoming-trips"
        DeepLinkProcessor.DeepLinkRoute.OFFER_DISCOVER -> "velocity:app:$deepLinkSource:screen-load:offer-discover"
        DeepLinkProcessor.DeepLinkRoute.ACTIVATION_OFFER -> "velocity:app:$deepLinkSource:screen-load:activation-offer-details"
        DeepLinkProcessor.DeepLinkRoute.LATEST_BONUS_OFFERS -> "velocity:app:$deepLinkSource:screen-load:latest-bonus-offer"
        DeepLinkProcessor.DeepLinkRoute.ALWAYS_ON_OFFERS -> "velocity:app:$deepLinkSource:screen-load:always-on-offer"
        DeepLinkProcessor.DeepLinkRoute.BRANDS_TAB -> "velocity:app:$deepLinkSource:screen-load:brands"
        DeepLinkProcessor.DeepLinkRoute.BAU_OFFER -> "velocity:app:$deepLinkSource:screen-load:offer-details"
        DeepLinkProcessor.DeepLinkRoute.ESTORE_OFFER -> "velocity:app:$deepLinkSource:screen-load:estore-offer-details"
        DeepLinkProcessor.DeepLinkRoute.PARTNER_DETAIL -> "velocity:app:$deepLinkSource:screen-load:partner-detail"
        DeepLinkProcessor.DeepLinkRoute.PARTNER_OFFER_DETAIL -> "velocity:app:$deepLinkSource:screen-load:partner-offer-detail"
        DeepLinkProcessor.DeepLinkRoute.REWARDS_STORE -> "velocity:app:$deepLinkSource:screen-load:rewards-store"
        DeepLinkProcessor.DeepLinkRoute.CARD_OPT_IN -> "velocity:app:$deepLinkSource:screen-load:card-opt-in"
    }
}

fun DeepLinkPayload.toAnalyticsEvent(
    screenName: String
): DeepLinkAnalyticsData {
    // Arguments are positional, so their order must match DeepLinkAnalyticsData's constructor. The
    // three extraInfo lookups are null when extraInfo is null or the key is absent. parseDeepLink
    // stores query parameters under "qp." or "campaign." keys, so these lookups match only entries
    // stored under exactly these names.
    return DeepLinkAnalyticsData(
        buildScreenLoadName(route, source),
        screenName,
        source.deepLinkSource,
        route.deepLinkRoute,
        offerPromoCode,
        extraInfo?.get("partnerKey"),
        extraInfo?.get("category"),
        extraInfo?.get("campaignid")
    )
}
