/*
 * Wraps the repository's offer merge in a Callable, so merging promo codes with the targeted
 * featured offers runs only when call is invoked, on whichever thread invokes it.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.data.aem.api.model.AemOffer
import java.util.concurrent.Callable

class FeaturedOffersCallable(
    private val aemRepository: OffersRepository,
    private val promoCodes: List<LoyaltyPromotion>,
    private val showFeaturedOffers: Boolean,
    private val adobeTargetFeaturedOffers: List<AemOffer>
) : Callable<List<Offer>> {

    override fun call(): List<Offer> {
        // All four constructor values are passed through unchanged, and the list comes straight
        // from mergeOffers.
        return aemRepository.mergeOffers(promoCodes, showFeaturedOffers, adobeTargetFeaturedOffers)
    }

}
