/*
 * Analytics data for a brand's call to action, whose URL may be null.
 */
package com.raltevo.android.vhbuildertools.offers3

data class BrandDetailsAnalyticsData(
    val partnerName: String,
    val partnerCategory: String,
    val ctaType: String,
    val ctaLabel: String,
    val ctaUrl: String?
)
