/*
 * Holds one promotional offer's content, from its texts, images and call-to-action data to its
 * start date. It also turns the label color string into a color state list and decides whether the
 * offer is new by comparing its start time with a point thirty days back.
 */
package com.mivazo.frequentflyer.common.model

import android.content.res.ColorStateList
import android.graphics.Color
import java.util.Calendar

data class AemContent(
    val promoCode: String,
    val heroImageRendition: Rendition,
    val title: String,
    val subTitle: String?,
    val description: String,
    val promoLabelTitle: String,
    val promoIconUrl: String?,
    val promoLabelValue: String,
    val promoLabelColor: String?,
    val keyCallouts: List<KeyCallOut>?,
    val redemption: Redemption?,
    val terms: Terms,
    val partner: Partner,
    val showOfferInApp: Boolean,
    val analyticsMetadataMap: Map<String, String>?,
    val apiResponses: List<ApiResponse>?,
    val offerType: OfferTypeValue,
    val ctaContainer: CtaContainer?,
    val startDate: Long,
    val disableCtaPostEndDate: Boolean,
    val relevantOffers: RelevantOffers?,
    val isRelevantOffer: Boolean
) {

    /**
     * Worked out again on each access: a null or empty color gives null, and so does a string that
     * Color.parseColor rejects with IllegalArgumentException, instead of crashing.
     */
    val promoLabelColorStateList: ColorStateList?
        get() = try {
            promoLabelColor?.takeIf { it.isNotEmpty() }?.let { ColorStateList.valueOf(Color.parseColor(it)) }
        } catch (e: IllegalArgumentException) {
            null
        }

    // An offer counts as new if it started within the last NEW_OFFER_THRESHOLD days
    fun isNewOffer(): Boolean {
        val currentCal = Calendar.getInstance()
        // Moves the current local time back by the threshold, so a start ten days ago is after the
        // cutoff and counts as new, while one forty days ago does not.
        currentCal.add(Calendar.DAY_OF_MONTH, NEW_OFFER_THRESHOLD * -1)
        val thresholdDate = currentCal.timeInMillis
        // Compared in epoch milliseconds, a start exactly at the cutoff is not new, while a start
        // date in the future counts as new.
        return startDate > thresholdDate
    }

    companion object {
        private const val NEW_OFFER_THRESHOLD = 30
    }
}
