/*
 * Converts each e-store merchant into a new Merchant copied field by field and wraps it in
 * BrandItem.Merchant. Order is kept, and an empty merchant list gives an empty result.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.estore.EStoreRepository
import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.Merchant
import java.util.concurrent.Callable

class MerchantBrandTask(private val eStoreRepository: EStoreRepository): Callable<List<BrandItem.Merchant>> {

    override fun call(): List<BrandItem.Merchant> =
        eStoreRepository.getMerchants()
            .map { BrandItem.Merchant(
                Merchant(
                    id = it.id,
                    logo = it.logo,
                    name = it.name,
                    rate = it.rate,
                    description = it.description,
                    category = it.category,
                    specialOffer = it.specialOffer,
                    terms = it.terms,
                    validFrom = it.validFrom,
                    validTo = it.validTo,
                    rateWas = it.rateWas,
                    specialOfferDescription = it.specialOfferDescription
                ))
            }
}
