/*
 * Loads one offer by promo code on whatever thread calls it, joining the loyalty promotion with
 * its content and wrapping related offers as container items.
 */
package com.raltevo.android.vhbuildertools.offers3

import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepository
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OfferContainer
import java.util.concurrent.Callable

/**
 * Fetches the loyalty promotion and AEM content for a promo code, returning a Pair of (Offer, related offer items)
 */
class OfferLoadTask(
    private val aemRepository: OffersRepository,
    private val vffRepository: LoyaltyPromotionRepository,
    private val promoCode: String
) : Callable<Pair<Offer, List<OfferContainer>>> {

    override fun call(): Pair<Offer, List<OfferContainer>> {
        val loyaltyPromotion = vffRepository.getPromotionById(promoCode)
        // Missing content aborts the whole load with a plain Exception, after the promotion lookup
        // has already run.
        val response = aemRepository.getAemContent(promoCode) ?: throw Exception()
        // No relevant offers gives an empty related list, not null.
        val relatedOffersResponse =
            response.relevantOffers?.let { aemRepository.filterOffers(it.offerPromoCodes) } ?: listOf()
        return Pair(
            Offer(response, loyaltyPromotion),
            relatedOffersResponse.map { OfferContainer.AemOfferContainerItem(it) }
        )
    }
}
