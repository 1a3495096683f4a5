/*
 * Flattens an earning-tip link item into five string analytics fields. A null summary or target
 * becomes an empty string, so every value in the map is non-null.
 */
package com.raltevo.android.vhbuildertools.analytics7

import com.raltevo.android.vhbuildertools.cq.LinkItem

object EarningTipsAnalyticsMapper {
    fun mapEarningTips(earningTipsAnalyticsData: LinkItem): Map<String, String> {
        return mapOf(
            "card_type" to (earningTipsAnalyticsData.summary ?: ""),
            "card_name" to earningTipsAnalyticsData.title,
            "card_intelligence" to (earningTipsAnalyticsData.target ?: ""),
            "card_category" to earningTipsAnalyticsData.category,
            "outbound_link" to earningTipsAnalyticsData.link,
            )

    }
}
