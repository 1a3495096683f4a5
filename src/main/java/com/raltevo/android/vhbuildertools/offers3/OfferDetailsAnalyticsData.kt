/*
 * Holds the analytics fields for one offer's detail view, adding the call-to-action label, type
 * and URL; activationFailureResponse is mutable and starts empty.
 */
package com.raltevo.android.vhbuildertools.offers3

data class OfferDetailsAnalyticsData(
    val promoCode: String,
    val promoLabel: String,
    val partnerName: String,
    val partnerCategory: String,
    val ctaLabel: String?,
    val ctaType: String?,
    val ctaUrl: String?,
    val analyticsMetadataMap: Map<String, String>?,
    val isActivationOffer: Boolean,
    val offerActivated: Boolean?,
    val activationEndDate: String,
    val activationCapAvail: String,
    var activationFailureResponse: String = "",
    val offerType: String = "",
    val offerId: String?
)
