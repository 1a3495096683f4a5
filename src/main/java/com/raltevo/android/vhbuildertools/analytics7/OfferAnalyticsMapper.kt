/*
 * Builds mutable analytics maps for offer events, one public function per event shape. Each map
 * starts from the promo, label, partner and offer-type keys. Some shapes add flags formatted by
 * AnalyticsFlagFormatter. analyticsMetadataMap is merged when the base map is built, so it
 * replaces same-named keys set so far. Fields put afterwards, as in mapOfferDetails and
 * mapOfferDetailsActivated, win over metadata instead.
 */
package com.raltevo.android.vhbuildertools.analytics7

import com.raltevo.android.vhbuildertools.formatting.AnalyticsFlagFormatter
import com.raltevo.android.vhbuildertools.offers3.BonusOfferAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.OfferAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.OfferDetailsAnalyticsData

object OfferAnalyticsMapper {
    /**
     * Five core keys followed by the metadata merge. Both offer-detail functions extend this map
     * with put.
     */
    private fun buildBaseParams(offerDetailsAnalyticsData: OfferDetailsAnalyticsData) = mutableMapOf<String, Any?>(
        "ev.promo_code" to offerDetailsAnalyticsData.promoCode,
        "ev.promo_label" to offerDetailsAnalyticsData.promoLabel,
        "ev.partnerName" to offerDetailsAnalyticsData.partnerName,
        "ev.partnerCategory" to offerDetailsAnalyticsData.partnerCategory,
        "offer_type" to offerDetailsAnalyticsData.offerType,
    ).apply {
        offerDetailsAnalyticsData.analyticsMetadataMap?.let { putAll(it) }
    }

    /**
     * List shape with the eStore and partner fields and the position under offer_list_position.
     * Metadata is merged after every field and can replace any of them.
     */
    private fun buildActivatedParams(data: BonusOfferAnalyticsData) = mutableMapOf<String, Any?>(
        "ev.promo_code" to data.promoCode,
        "ev.promo_label" to data.promoLabel,
        "ev.partnerName" to data.partnerName,
        "ev.partnerCategory" to data.partnerCategory,
        "offer_type" to data.offerType,
        "activation_offer" to AnalyticsFlagFormatter.format(data.isActivationOffer),
        "offer_activated" to AnalyticsFlagFormatter.format(data.offerActivated),
        "activation_end_date" to data.activationEndDate,
        "activation_cap_avail" to data.activationCapAvail,
        "eStore" to AnalyticsFlagFormatter.format(data.isEStore),
        "eStore_rate" to data.eStoreRate,
        "partner_id" to data.partnerId,
        "offers_list_count" to data.count,
        "offer_list_position" to data.position
    ).apply {
        data.analyticsMetadataMap?.let { putAll(it) }
    }

    private fun buildSectionParams(section: String) = mutableMapOf<String, Any?>(
        "section" to section
    )

    /**
     * activation_cap_avail is put after the metadata merge, so it reflects the data field even
     * when the metadata has that key.
     */
    fun mapOfferDetails(offerDetailsAnalyticsData: OfferDetailsAnalyticsData) =
        buildBaseParams(offerDetailsAnalyticsData).apply {
            put("activation_cap_avail", offerDetailsAnalyticsData.activationCapAvail)
            }

    /**
     * + makes a new map in which the section wins over any section key from the metadata.
     * toMutableMap then returns a mutable copy of it.
     */
    fun mapOfferWithSection(
        data: BonusOfferAnalyticsData,
        section: String
    ) = (
        buildActivatedParams(data) + buildSectionParams(section)
    ).toMutableMap()

    /**
     * Brand-list shape: no eStore or partner fields, and the position goes under brands_position.
     * Metadata is merged last and can replace any key.
     */
    fun mapOfferSummary(data: BonusOfferAnalyticsData) = mutableMapOf<String, Any?>(
        "ev.promo_code" to data.promoCode,
        "ev.promo_label" to data.promoLabel,
        "ev.partnerName" to data.partnerName,
        "ev.partnerCategory" to data.partnerCategory,
        "offer_type" to data.offerType,
        "activation_offer" to AnalyticsFlagFormatter.format(data.isActivationOffer),
        "offer_activated" to AnalyticsFlagFormatter.format(data.offerActivated),
        "activation_end_date" to data.activationEndDate,
        "activation_cap_avail" to data.activationCapAvail,
        "offers_list_count" to data.count,
        "brands_position" to data.position
    ).apply {
        data.analyticsMetadataMap?.let { putAll(it) }
    }

    fun mapOfferAnalytics(offerAnalyticsData: OfferAnalyticsData): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            "ev.promo_code" to offerAnalyticsData.promoCode,
            "ev.promo_label" to offerAnalyticsData.promoLabel,
            "ev.partnerName" to offerAnalyticsData.partnerName,
            "ev.partnerCategory" to offerAnalyticsData.partnerCategory,
            "offer_type" to offerAnalyticsData.offerType,
        ).apply {
            offerAnalyticsData.analyticsMetadataMap?.let { putAll(it) }
        }
    }

    /**
     * Both flags are put after the metadata merge, so they override any metadata values under
     * those keys.
     */
    fun mapOfferDetailsActivated(offerDetailsAnalyticsData: OfferDetailsAnalyticsData) =
        buildBaseParams(offerDetailsAnalyticsData).apply {
            put("activation_offer", AnalyticsFlagFormatter.format(offerDetailsAnalyticsData.isActivationOffer))
            put("offer_activated", AnalyticsFlagFormatter.format(offerDetailsAnalyticsData.offerActivated))
        }
}
