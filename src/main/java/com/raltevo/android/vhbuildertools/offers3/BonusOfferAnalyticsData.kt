/*
 * Holds analytics fields for a bonus offer, covering activation state, e-store rate and list
 * position.
 */
package com.raltevo.android.vhbuildertools.offers3

/**
 * activationFailureResponse is the only var, so it can be set after construction, and it changes
 * equals and hashCode.
 */
data class BonusOfferAnalyticsData(
    val promoCode: String,
    val promoLabel: String,
    val partnerName: String,
    val partnerCategory: String,
    val partnerId: String,
    val analyticsMetadataMap: Map<String, String>?,
    val isActivationOffer: Boolean,
    val offerActivated: Boolean?,
    val activationEndDate: String,
    val activationCapAvail: String,
    val offerType: String,
    val position: String,
    var activationFailureResponse: String,
    val isEStore: Boolean,
    val eStoreRate: String,
    val count: String,
    val offerId: String?,
    val ctaUrl: String?
)
