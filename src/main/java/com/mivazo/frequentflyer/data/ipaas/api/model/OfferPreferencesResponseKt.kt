/*
 * Turns an offer preferences response into the common OfferPreferences model by flattening
 * per-brand key lists into entries tagged with their BrandType. Liked brands and saved offers are
 * built independently from their own sections. A null data, null section or null key list adds
 * nothing, so an empty response yields two empty lists.
 */
@file:JvmName("OfferPreferencesResponseKt")

package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.OfferPreferences
import com.mivazo.frequentflyer.common.model.SavedOffer

fun OfferPreferencesResponse.mapToOfferPreferences(): OfferPreferences {
    val likedBrands = arrayListOf<LikedBrand>()
    data?.likedBrands?.let {
        // Velocity keys are added before estore keys, and every liked entry is created with its
        // third argument set to true.
        it.velocity.orEmpty().forEach { key -> likedBrands.add(LikedBrand(key, BrandType.VELOCITY, true)) }
        it.estore.orEmpty().forEach { key -> likedBrands.add(LikedBrand(key, BrandType.ESTORE, true)) }
    }
    val savedOffers = arrayListOf<SavedOffer>()
    data?.savedOffers?.let {
        // Saved offers follow the same order, velocity keys before estore keys.
        it.velocity.orEmpty().forEach { key -> savedOffers.add(SavedOffer(key, BrandType.VELOCITY)) }
        it.estore.orEmpty().forEach { key -> savedOffers.add(SavedOffer(key, BrandType.ESTORE)) }
    }
    return OfferPreferences(likedBrands, savedOffers)
}
