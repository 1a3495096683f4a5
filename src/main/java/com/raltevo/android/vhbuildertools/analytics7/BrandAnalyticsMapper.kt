/*
 * Turns brand-detail data and merchant offers into flat analytics key maps, using the same partner
 * and promo keys as the tracker's event payloads. Each call returns a new read-only map.
 */
package com.raltevo.android.vhbuildertools.analytics7

import com.raltevo.android.vhbuildertools.offers3.BrandDetailsAnalyticsData
import com.mivazo.frequentflyer.common.model.Merchant

object BrandAnalyticsMapper {

    fun mapBrandDetails(brandDetailsAnalyticsData: BrandDetailsAnalyticsData): Map<String, Any?> {
        return mapOf(
            "ev.partnerName" to brandDetailsAnalyticsData.partnerName,
            "ev.partnerCategory" to brandDetailsAnalyticsData.partnerCategory,
            "cta_label" to brandDetailsAnalyticsData.ctaLabel,
            "cta_type" to brandDetailsAnalyticsData.ctaType,
        )
    }

    /**
     * offer_type follows isSpecialOffer, while ev.promo_label is always bonus_points. The promo
     * code is the prefix plus the merchant ID; for example, ID m1 gives "Offer - eStore - m1".
     */
    fun mapMerchantOffer(merchantOffer: Merchant, merchantCategory: String): Map<String, Any?> {
        val offerType = if (merchantOffer.isSpecialOffer) "bonus_points" else "earn_points"
        return mapOf(
            "ev.promo_label" to "bonus_points",
            "ev.promo_code" to "Offer - eStore - " + merchantOffer.id,
            "ev.partnerName" to merchantOffer.name,
            "offer_type" to offerType,
            "ev.partnerCategory" to merchantCategory,
            "partner_id" to merchantOffer.id,
        )
    }
}
