package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.raltevo.android.vhbuildertools.nba.NBAOffer
import java.util.concurrent.Callable

/**
 * [Callable] created to fetch NBA offer list using offer ID list
 * Return the list of [NBAOffer]
 */
class NbaOffersTask(
    private val aemRepository: OffersRepository,
    private val nbaOfferIds: List<String>
) : Callable<List<NBAOffer>> {

    /**
     * Runs on the executing thread; the offer order is whatever sortOffers returns for these ids.
     */
    override fun call(): List<NBAOffer> {
        return aemRepository.sortOffers(nbaOfferIds)
    }
}
