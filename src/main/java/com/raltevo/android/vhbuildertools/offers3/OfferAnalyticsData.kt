/*
 * Holds the analytics fields for one offer in a list, including its position, activation state and
 * the promo codes of all offers shown; activationFailureResponse is mutable and starts empty.
 */
package com.raltevo.android.vhbuildertools.offers3

data class OfferAnalyticsData(
    val promoCode: String,
    val promoLabel: String,
    val partnerName: String,
    val partnerCategory: String,
    val analyticsMetadataMap: Map<String, String>?,
    val allOffersPromoCodes: Map<*, *>,
    val position: Int,
    val isActivationOffer: Boolean,
    val offerActivated: Boolean?,
    val activationEndDate: String,
    val activationCapAvail: String,
    var activationFailureResponse: String = "",
    val offerType: String = "",
    val offerId: String?,
    val ctaUrl: String?
)
