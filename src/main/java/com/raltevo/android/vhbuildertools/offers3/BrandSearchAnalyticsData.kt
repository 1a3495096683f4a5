/*
 * Analytics fields for a brand search: term, result count, and the partner's e-store details.
 */
package com.raltevo.android.vhbuildertools.offers3

data class BrandSearchAnalyticsData(
    val estore: Boolean,
    val eStoreRate: String,
    val resultCount: Int,
    val searchTerm: String,
    val partnerId: String,
    val partnerName: String,
    val partnerCategory: String
)
