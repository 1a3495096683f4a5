/*
 * Holds a campaign's settings and fulfillment flows, and checks promo codes against its
 * post-activation check code.
 */
package com.mivazo.frequentflyer.common.model

/**
 * Campaign data model which includes enabled status, campaign flows, etc.
 */
class Campaign(
    val enabled: Boolean,
    val transactionFetchPeriod: Int,
    val preFulfillmentFlow: FulfillmentFlow,
    val postFulfillmentFlow: FulfillmentFlow,
    val postActivationCheckPromoCode: String,
    val dashboardPriorityOfferPromoCode: String?,
    val transactionSearchRequired: Boolean,
    val linkCtaToOffer: Boolean
) {

    /**
     * Needs the campaign enabled and an exact match; an empty code never matches, even when both
     * codes are empty.
     */
    fun isCampaignActivationOffer(promoCodeToCompare: String): Boolean = enabled &&
            postActivationCheckPromoCode == promoCodeToCompare &&
            promoCodeToCompare.isNotEmpty()

}
