/*
 * Turns deep-link inputs into DeepLinkPayload values, one builder per DeepLinkRoute. Every builder
 * passes its raw source string through DeepLinkSource.fromValue, fixes the route and a targetTabId
 * for that route, and then fills offerPromoCode and additionalParams from its remaining arguments
 * or leaves them null or empty. The object keeps no state, so builders can be called in any order,
 * and each call returns a new payload. Consumers read the extra values back by the exact map keys
 * used here.
 */
package com.mivazo.frequentflyer.scenes.deeplinking

object DeepLinkPayloadFactory {

    /**
     * A null campaignId still yields a campaignid entry holding the empty string, so every
     * activation payload has that key; for example, campaignId = null gives mapOf("campaignid" to
     * "").
     */
    fun activationOfferPayload(source: String, offerPromoCode: String, campaignId: String?) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.ACTIVATION_OFFER,
        targetTabId = 2,
        offerPromoCode = offerPromoCode,
        additionalParams = mapOf("campaignid" to (campaignId ?: ""))
    )

    /**
     * The routes built with targetTabId 0 are activity statement, card opt-in, dashboard, digital
     * card, status credit and upcoming trips, and none of them carry a promo code or extra params.
     */
    fun activityStatementPayload(source: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.ACTIVITY_STATEMENT,
        targetTabId = 0,
        offerPromoCode = null,
        additionalParams = emptyMap()
    )

    /**
     * The category string is stored unchanged under the key category, the same key the brands tab
     * and latest bonus offers builders use.
     */
    fun alwaysOnOffersPayload(source: String, categoryOffers: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.ALWAYS_ON_OFFERS,
        targetTabId = 2,
        offerPromoCode = null,
        additionalParams = mapOf("category" to categoryOffers)
    )

    /**
     * This is the only builder here that passes null for additionalParams instead of a map, so a
     * consumer of this route must accept a null map.
     */
    fun bauOfferPayload(source: String, offerPromoCode: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.BAU_OFFER,
        targetTabId = 2,
        offerPromoCode = offerPromoCode,
        additionalParams = null
    )

    fun brandsTabPayload(source: String, categoryOffers: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.BRANDS_TAB,
        targetTabId = 2,
        offerPromoCode = null,
        additionalParams = mapOf("category" to categoryOffers)
    )

    fun cardOptInPayload(source: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.CARD_OPT_IN,
        targetTabId = 0,
        offerPromoCode = null,
        additionalParams = emptyMap()
    )

    fun dashboardPayload(source: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.DASHBOARD,
        targetTabId = 0,
        offerPromoCode = null,
        additionalParams = emptyMap()
    )

    fun digitalCardPayload(source: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.DIGITAL_CARD,
        targetTabId = 0,
        offerPromoCode = null,
        additionalParams = emptyMap()
    )

    /**
     * Carries the promo code but no extra params, unlike the activation and partner offer
     * builders.
     */
    fun estoreOfferPayload(source: String, offerPromoCode: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.ESTORE_OFFER,
        targetTabId = 2,
        offerPromoCode = offerPromoCode,
        additionalParams = emptyMap()
    )

    /**
     * Explore is the only route built here with targetTabId 1.
     */
    fun exploreTabPayload(source: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.EXPLORE_TAB,
        targetTabId = 1,
        offerPromoCode = null,
        additionalParams = emptyMap()
    )

    fun latestBonusOffersPayload(source: String, categoryOffers: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.LATEST_BONUS_OFFERS,
        targetTabId = 2,
        offerPromoCode = null,
        additionalParams = mapOf("category" to categoryOffers)
    )

    fun offerDiscoverPayload(source: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.OFFER_DISCOVER,
        targetTabId = 2,
        offerPromoCode = null,
        additionalParams = emptyMap()
    )

    /**
     * The partner key goes under partnerKey in camel case, while the activation key campaignid is
     * all lower case, and lookups must match each key exactly.
     */
    fun partnerDetailPayload(source: String, partnerKey: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.PARTNER_DETAIL,
        targetTabId = 2,
        offerPromoCode = null,
        additionalParams = mapOf("partnerKey" to partnerKey)
    )

    /**
     * Combines both identifiers: the promo code goes in its own field and the partner key goes in
     * the same partnerKey entry that partnerDetailPayload uses.
     */
    fun partnerOfferDetailPayload(source: String, partnerKey: String, offerPromoCode: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.PARTNER_OFFER_DETAIL,
        targetTabId = 2,
        offerPromoCode = offerPromoCode,
        additionalParams = mapOf("partnerKey" to partnerKey)
    )

    fun rewardsStorePayload(source: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.REWARDS_STORE,
        targetTabId = 2,
        offerPromoCode = null,
        additionalParams = emptyMap()
    )

    fun statusCreditPayload(source: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.STATUS_CREDIT,
        targetTabId = 0,
        offerPromoCode = null,
        additionalParams = emptyMap()
    )

    fun upcomingTripsPayload(source: String) = DeepLinkPayload(
        source = DeepLinkProcessor.DeepLinkSource.fromValue(source),
        route = DeepLinkProcessor.DeepLinkRoute.UPCOMING_TRIPS,
        targetTabId = 0,
        offerPromoCode = null,
        additionalParams = emptyMap()
    )
}
