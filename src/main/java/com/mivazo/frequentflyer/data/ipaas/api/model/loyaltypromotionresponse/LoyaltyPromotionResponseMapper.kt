/*
 * Converts a promotion data response into the common LoyaltyPromotion model, translating its two
 * status enums and passing every other field straight through.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse

import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.PromotionStatus
import com.mivazo.frequentflyer.common.model.RegistrationStatus

fun PromotionDataResponse.mapToLoyaltyPromo(): LoyaltyPromotion {

    // RUNNING maps to A and every disabled or ended state maps to I, while any other value leaves
    // the promotion status null.
    val promotionStatusRet: PromotionStatus? = when (promotionStatus) {
        PromotionStatusResponse.RUNNING -> PromotionStatus.A
        PromotionStatusResponse.DISABLED, PromotionStatusResponse.ENDED, PromotionStatusResponse.ENDED_DISABLED -> PromotionStatus.I
        else -> null
    }

    // Any other registration value falls back to NON_REGISTRABLE, so this result is never null.
    val registrationStatusRet = when (registrationStatus) {
        RegistrationStatusResponse.REGISTERED -> RegistrationStatus.REGISTERED
        RegistrationStatusResponse.REGISTRABLE -> RegistrationStatus.REGISTRABLE
        RegistrationStatusResponse.NON_REGISTRABLE -> RegistrationStatus.NON_REGISTRABLE
        else -> RegistrationStatus.NON_REGISTRABLE
    }

    // The arguments are positional, so their order must match the parameter order of the
    // LoyaltyPromotion constructor.
    return LoyaltyPromotion(promotionCode, promotionStatusRet, activationCapMax, activationCapAvail, dateTimeCapReached,
            promotionShortDescription, promotionLongDescription, promotionName, promotionStartDate, promotionEndDate,
            activityStartDate, activityEndDate, registrationStatusRet, registrationStartDate, registrationEndDate,
            isRecurringPromotion, promotionProvider)
}
