/*
 * Reloads a single loyalty promotion from the repository by its code and provider. If that lookup
 * throws, it returns a copy of the promotion it already holds instead.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepository
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.RegistrationStatus
import java.util.concurrent.Callable

class PromotionRefreshTask(
        private val vffRepository: LoyaltyPromotionRepository,
        private val loyaltyPromotion: LoyaltyPromotion
) : Callable<LoyaltyPromotion> {
    /**
     * Any Exception from the repository is swallowed, so the caller always gets a promotion back.
     */
    override fun call() = try {
        // A null provider is passed as an empty string.
        vffRepository.getPromotion(loyaltyPromotion.promotionCode, loyaltyPromotion.promotionProvider ?: "")
    } catch (e: Exception) {
        loyaltyPromotion.copyWithRegisteredStatus()
    }

    /**
     * Rebuilds the promotion positionally with every field kept except registration status, which
     * becomes REGISTERED.
     */
    private fun LoyaltyPromotion.copyWithRegisteredStatus() =
            LoyaltyPromotion(promotionCode, promotionStatus, activationCapMax, activationCapAvail,
                    dateTimeCapReached, promotionShortDescription, promotionLongDescription, promotionName,
                    promotionStartDate, promotionEndDate, activityStartDate, activityEndDate,
                    RegistrationStatus.REGISTERED, registrationStartDate, activationEndDate,
                    isRecurringPromotion, promotionProvider)
}
