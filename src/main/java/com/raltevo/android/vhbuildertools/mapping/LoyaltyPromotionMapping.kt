/*
 * Copies a stored loyalty promotion into the LoyaltyPromotion model, mostly field for field.
 */
package com.raltevo.android.vhbuildertools.mapping

import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.PromotionStatus
import com.mivazo.frequentflyer.common.model.RegistrationStatus
import com.mivazo.frequentflyer.data.aem.local.entities.LoyaltyPromotionEntity

/**
 * The entity's activation status and start date fill the model's registration fields, and
 * activationStatus must match a RegistrationStatus name, or valueOf throws.
 */
fun LoyaltyPromotionEntity.toLoyaltyPromotion(): LoyaltyPromotion {
    // promotionStatus is always set to PromotionStatus.A and is not read from the entity.
    return LoyaltyPromotion(
        promotionCode =this.promotionCode,
        promotionStatus =PromotionStatus.A,
        activationCapMax = this.activationCapMax,
        activationCapAvail = this.activationCapAvail,
        dateTimeCapReached = this.dateTimeCapReached,
        promotionShortDescription = this.promotionShortDescription,
        promotionLongDescription = this.promotionLongDescription,
        promotionName = this.promotionName,
        promotionStartDate = this.promotionStartDate,
        promotionEndDate = this.promotionEndDate,
        activityStartDate = this.activityStartDate,
        activityEndDate = this.activityEndDate,
        registrationStatus = RegistrationStatus.valueOf(this.activationStatus),
        registrationStartDate = this.activationStartDate,
        activationEndDate = this.activationEndDate,
        isRecurringPromotion =this.isRecurringPromotion,
        promotionProvider =this.promotionProvider)
}
