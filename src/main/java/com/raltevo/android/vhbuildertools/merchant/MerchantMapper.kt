/*
 * Maps a locally stored merchant entity to the shared Merchant model.
 */
package com.raltevo.android.vhbuildertools.merchant

import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.data.estore.local.entities.MerchantEntity

/**
 * Each of the twelve properties is copied by name without change; nothing is converted or
 * defaulted.
 */
fun MerchantEntity.toMerchant(): Merchant = Merchant(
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
    specialOfferDescription = specialOfferDescription,
)
