package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.Offer
import java.util.concurrent.Callable

/**
 * [Callable] created to fetch promo offer list using promo offer code list
 * Return the list of [Offer]
 */
class PromoCodesTask(
    private val aemRepository: OffersRepository,
    private val promoCodes: List<LoyaltyPromotion>,
    private val promoFlag: Boolean
) : Callable<List<Offer>> {

    /**
     * promoFlag is passed unchanged to selectOffers; the call runs on the executing thread.
     */
    override fun call(): List<Offer> {
        return aemRepository.selectOffers(promoCodes, promoFlag)
    }
}
