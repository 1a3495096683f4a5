/*
 * Carries one merchant's analytics fields: partner, category, list position, count and rate.
 */
package com.raltevo.android.vhbuildertools.offers3

data class MerchantsAnalyticsData(
    val partnerName: String,
    val category: String,
    val partnerId: String,
    val position: Int,
    val count: Int,
    val rate: String,
    val analyticsMetadataMap: Map<*, *>?
)
