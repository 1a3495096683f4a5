/*
 * Asks the offers repository whether any offers exist for the given loyalty promotions and returns
 * its answer as a Boolean.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import java.util.concurrent.Callable

internal class HasOffersTask (private val aemRepository: OffersRepository, private val offers: List<LoyaltyPromotion>): Callable<Boolean> {

    override fun call(): Boolean {
        return aemRepository.hasOffers(offers)
    }
}
