/*
 * Builds an Offer from an OfferEntity by mapping both of its embedded parts.
 */
package com.raltevo.android.vhbuildertools.mapping

import com.mivazo.frequentflyer.common.model.Offer

/**
 * The loyalty promotion stays null when the entity has none.
 */
fun OfferEntity.toOffer(): Offer {
    return Offer(aemContent = aemContentEntity.toAemContent(), loyaltyPromotion = loyaltyPromotionEntity?.toLoyaltyPromotion())
}
