/*
 * Groups liked brands and saved offers, and maps a liked brand to its local entity.
 */
package com.mivazo.frequentflyer.common.model

import com.mivazo.frequentflyer.data.aem.local.entities.LikedBrandEntity

data class OfferPreferences(
    val likedBrands: List<LikedBrand>,
    val savedOffers: List<SavedOffer>
)

fun LikedBrand.toEntity(): LikedBrandEntity {
    /**
     * The brand type is stored by its name.
     */
    return LikedBrandEntity(identifier, brandType.name, isLiked)
}
