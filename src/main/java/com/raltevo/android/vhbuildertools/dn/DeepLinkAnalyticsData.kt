/*
 * Carries the analytics values of one deep link; the last four fields may be null, the first four
 * may not.
 */
package com.raltevo.android.vhbuildertools.dn

data class DeepLinkAnalyticsData(
    val eventKey: String,
    val screenLoad: String,
    val source: String,
    val deepLinkRoute: String,
    val offerPromoCode: String?,
    val partnerKey: String?,
    val category: String?,
    val campaignId: String?
)
