package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.mivazo.frequentflyer.common.model.Offer
import java.util.concurrent.Callable

/**
 * [Callable] created to fetch NBA offer list using offer ID list
 * Return the list of [Offer]
 */
class NbaOffersTask(
    private val aemRepository: OffersRepository,
    private val nbaOfferIds: List<String>
) : Callable<List<Offer>> {

    /**
     * Runs on the executing thread; the offer order is whatever sortOffers returns for these ids.
     */
    override fun call(): List<Offer> {
        return aemRepository.sortOffers(nbaOfferIds)
    }
}
