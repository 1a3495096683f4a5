package com.raltevo.android.vhbuildertools.analytics

import com.raltevo.android.vhbuildertools.offers3.OfferAnalyticsData

/** Event attributes built from analytics data, under the keys the tracker sends for offers. */
object AnalyticsAttributes {

    /** The offer's promo code, label, partner and type; its metadata wins on a key clash. */
    fun offerAttributes(data: OfferAnalyticsData): MutableMap<String, String> {
        val map = mutableMapOf(
            "ev.promo_code" to data.promoCode,
            "ev.promo_label" to data.promoLabel,
            "ev.partnerName" to data.partnerName,
            "ev.partnerCategory" to data.partnerCategory,
            "offer_type" to data.offerType
        )
        data.analyticsMetadataMap?.let { map.putAll(it) }
        return map
    }
}
