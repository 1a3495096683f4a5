@file:JvmName("LoyaltyPromotionKt")

package com.mivazo.frequentflyer.common.model

import com.mivazo.frequentflyer.data.aem.local.entities.LoyaltyPromotionEntity

/**
 * Maps field by field. promotionStatus is not passed, registrationStatus is stored as its status
 * value, and isRecurringPromotion is written to recurringPromotion.
 */
fun LoyaltyPromotion.toEntity() = LoyaltyPromotionEntity(
    promotionCode = promotionCode,
    activationCapMax = activationCapMax,
    activationCapAvail = activationCapAvail,
    dateTimeCapReached = dateTimeCapReached,
    promotionShortDescription = promotionShortDescription,
    promotionLongDescription = promotionLongDescription,
    promotionName = promotionName,
    promotionStartDate = promotionStartDate,
    promotionEndDate = promotionEndDate,
    activityStartDate = activityStartDate,
    activityEndDate = activityEndDate,
    registrationStatus = registrationStatus.status,
    registrationStartDate = registrationStartDate,
    activationEndDate = activationEndDate,
    recurringPromotion = isRecurringPromotion,
    promotionProvider = promotionProvider
)
