/*
 * Analytics data for a brand shown in a list, with position and count.
 */
package com.raltevo.android.vhbuildertools.offers3

data class BrandsAnalyticsData(
    val partnerName: String,
    val partnerCategory: String,
    val position: Int,
    val count: Int
)
