package com.raltevo.android.vhbuildertools.offers3

/**
 * Collect all common analytics Data required by one of our Offers or related use cases
 */
data class BaseOfferAnalyticsData(
    val promoCode: String,
    val offerType: String,
    val promoLabel: String,
    val partnerName: String,
    val partnerCategory: String
)
