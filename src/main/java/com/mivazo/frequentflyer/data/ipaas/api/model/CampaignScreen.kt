/*
 * Holds campaign screen settings read by Gson. Each SerializedName equals its property name, so
 * renaming a property alone keeps the JSON key unchanged.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

class CampaignScreen(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("transactionFetchPeriod") val transactionFetchPeriod: Int,
    @SerializedName("preFulfillmentFlow") val preFulfillmentFlow: FulfillmentFlow,
    @SerializedName("postFulfillmentFlow") val postFulfillmentFlow: FulfillmentFlow,
    @SerializedName("postActivationCheckPromoCode") val postActivationCheckPromoCode: String,
    @SerializedName("dashboardPriorityOfferPromoCode") val dashboardPriorityOfferPromoCode: String,
    @SerializedName("transactionSearchRequired") val transactionSearchRequired: Boolean,
    @SerializedName("linkCtaToOffer") val linkCtaToOffer: Boolean
)
