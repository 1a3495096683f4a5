@file:JvmName("LoyaltyPromotionKt")

package com.mivazo.frequentflyer.common.model

import com.mivazo.frequentflyer.data.aem.local.entities.LoyaltyPromotionEntity

/**
 * Maps field by field. promotionStatus is not passed, registrationStatus is stored as its status
 * value in activationStatus, and registrationStartDate as activationStartDate.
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
    activationStatus = registrationStatus.status,
    activationStartDate = registrationStartDate,
    activationEndDate = activationEndDate,
    isRecurringPromotion = isRecurringPromotion,
    promotionProvider = promotionProvider
)
