/*
 * Bundles a brand's content with its bonus and base offers.
 */
package com.mivazo.frequentflyer.common.model

data class BrandDetailContent(
    val brandContent: BrandContent,
    val bonusOffers: List<Offer>,
    val baseOffers: List<BaseOffer>,
)
