/*
 * Builds a new Offer that keeps the stored offer's aemContent but replaces its promotion with the
 * incoming one.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.Offer

internal class OfferPromotionMapper(
    private val offer: Offer
) : (LoyaltyPromotion) -> Offer {
    override fun invoke(it: LoyaltyPromotion): Offer = Offer(offer.aemContent, it)
}
