/*
 * Combines CMS content with an optional loyalty promotion to decide what an offer shows. When a
 * promotion is present it takes priority: it picks the call-to-action and supplies the dates. Each
 * property is a getter that runs again on every access, so results can change with the current
 * time.
 */
package com.mivazo.frequentflyer.common.model

import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.parseDate
import java.util.Date

data class Offer(
    val aemContent: AemContent,
    val loyaltyPromotion: LoyaltyPromotion?
) {

    val description: String?
        get() = synthesizeText(loyaltyPromotion, aemContent.description)

    val ctaContainer: CtaContainer?
        get() = if (loyaltyPromotion != null) {
            // An activated offer loses its call-to-action once its activation end date has passed,
            // but only if the content disables the button after that date. Otherwise, an activated
            // offer shows the success call-to-action.
            if (loyaltyPromotion.isOfferAlreadyActivated &&
                aemContent.disableCtaPostEndDate && Date().after(loyaltyPromotion.activationEndDate.parseDate(DateFormat.yyyy_MM_dd))
            )
                null
            else if (loyaltyPromotion.isOfferAlreadyActivated)
                successCtaContainer
            else aemContent.ctaContainer
        } else aemContent.ctaContainer

    /**
     * A missing promotion or start date falls back to aemContent.startDate.
     */
    val dateUsedToDisplay: Long
        get() = loyaltyPromotion?.let { promotion ->
            promotion.promotionStartDate
                ?.let { it.parseDate(DateFormat.yyyy_MM_dd).time }
        } ?: aemContent.startDate

    val activationEndDate
        get() = loyaltyPromotion?.activationEndDate

    val promotionEndDate
        get() = loyaltyPromotion?.activityEndDate

    val successCtaContainer: CtaContainer?
        get() {
            return if (aemContent.apiResponses == null) {
                null
            } else {
                // Finds the first apiResponses entry whose value equals "Success", ignoring case.
                // A null list or no match gives null.
                aemContent
                    .apiResponses.find { it.value.equals(SUCCESS_MESSAGE, ignoreCase = true) }
                    ?.ctaContainer
            }
        }

    fun getErrorMessage(errorValue: String): String? {
        return if (aemContent.apiResponses == null) {
            null
        } else {
            // Does the same lookup as successCtaContainer, but for the given error value, and
            // returns that entry's title.
            aemContent
                .apiResponses.find { it.value.equals(errorValue, ignoreCase = true) }
                ?.title
        }
    }

    companion object {
        private const val SUCCESS_MESSAGE = "Success"
    }
}
