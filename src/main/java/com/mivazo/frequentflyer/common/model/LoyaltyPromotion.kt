/*
 * Holds one loyalty promotion with its dates as strings and derives its expiry, capping and
 * activation state from the fields. Only the expiry check parses a date, and it takes a
 * DateProvider from the caller.
 */
package com.mivazo.frequentflyer.common.model

import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.parseLocalDateTime
import com.raltevo.android.vhbuildertools.time.DateProvider

data class LoyaltyPromotion(
    val promotionCode: String,
    val promotionStatus: PromotionStatus?,
    val activationCapMax: Int?,
    val activationCapAvail: Int?,
    val dateTimeCapReached: String?,
    val promotionShortDescription: String?,
    val promotionLongDescription: String?,
    val promotionName: String?,
    val promotionStartDate: String,
    val promotionEndDate: String,
    val activityStartDate: String?,
    val activityEndDate: String,
    val registrationStatus: RegistrationStatus,
    val registrationStartDate: String,
    val activationEndDate: String,
    val isRecurringPromotion: String?,
    val promotionProvider: String?,

    ) {
    fun hasOfferExpired(currentDate: DateProvider): Boolean {
        // Expiry goes by activityEndDate, not promotionEndDate or activationEndDate, parsed with
        // the DateFormat.VAIT_API pattern.
        val offerEndDate = parseLocalDateTime(activityEndDate, DateFormat.VAIT_API)
        return currentDate.isAfter(offerEndDate)
    }

    /**
     * Only asks whether a maximum is set; activationCapAvail is ignored, so an offer with none
     * left still counts as capped.
     */
    fun isCappedOffer() = activationCapMax != null
    /**
     * A status that is neither REGISTERED nor REGISTRABLE makes both properties false.
     */
    val isOfferAlreadyActivated get() = registrationStatus == RegistrationStatus.REGISTERED
    val isOfferNotYetActivated get() = registrationStatus == RegistrationStatus.REGISTRABLE
}
