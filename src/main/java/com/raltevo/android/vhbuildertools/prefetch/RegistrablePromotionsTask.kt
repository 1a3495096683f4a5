/*
 * Loads loyalty promotions, forwarding the refresh flag, and returns only those whose registration
 * status is not NON_REGISTRABLE.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepository
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.RegistrationStatus
import java.util.concurrent.Callable

class RegistrablePromotionsTask(
        private val vffRepository: LoyaltyPromotionRepository,
        private val refresh: Boolean
) : Callable<List<LoyaltyPromotion>> {

    /**
     * `filterNot` keeps the repository's order and returns a new list.
     */
    override fun call() = vffRepository.getPromotions(refresh).filterNot {
        it.registrationStatus.isNonRegistrable()
    }

    private fun RegistrationStatus.isNonRegistrable() =
            this == RegistrationStatus.NON_REGISTRABLE
}
