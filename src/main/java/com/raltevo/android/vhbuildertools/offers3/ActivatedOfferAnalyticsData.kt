/*
 * Holds the analytics fields for an activated offer, including its list position and the promo
 * codes of all offers.
 */
package com.raltevo.android.vhbuildertools.offers3

data class ActivatedOfferAnalyticsData(
    val promoCode: String,
    val promoLabel: String,
    val partnerName: String,
    val partnerCategory: String,
    val analyticsMetadataMap: Map<String, String>?,
    val allOffersPromoCodes: Map<String, String>,
    val position: Int
)
