package com.raltevo.android.vhbuildertools.offers3

/** The offers that the home carousel shows, for its analytics. */
data class AllOffersAnalyticsData(
    val allOffersPromoCodes: Map<String, String>
)
