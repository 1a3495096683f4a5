/*
 * Maps a Merchant onto a MerchantEntity for the local store, copying each string field by name.
 */
package com.mivazo.frequentflyer.common.model

import com.mivazo.frequentflyer.data.estore.local.entities.MerchantEntity

/**
 * isLiked is not copied, so the entity carries no like state.
 */
fun Merchant.toEntity(): MerchantEntity {
    // Named arguments keep each field matched even if the entity's parameter order differs.
    return MerchantEntity(
        id = id,
        logo = logo,
        name = name,
        rate = rate,
        description = description,
        category = category,
        specialOffer = specialOffer,
        terms = terms,
        validFrom = validFrom,
        validTo = validTo,
        rateWas = rateWas,
        specialOfferDescription = specialOfferDescription
    )
}
