package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import java.util.concurrent.Callable

/**
 * The merge runs only when call() executes, on that thread, using the lists and flag captured at
 * construction.
 */
class FeaturedOffersCallable(
    private val aemRepository: OffersRepository,
    private val promoCodes: List<String>,
    private val showFeaturedOffers: Boolean,
    private val adobeTargetFeaturedOffers: List<FeaturedOfferItem>
) : Callable<List<FeaturedOfferItem>> {

    override fun call(): List<FeaturedOfferItem> {
        return aemRepository.mergeOffers(promoCodes, showFeaturedOffers, adobeTargetFeaturedOffers)
    }

}
