/*
 * Loads one e-store merchant by id and sets its liked flag, as a blocking Callable that can be
 * handed to an executor.
 */
package com.raltevo.android.vhbuildertools.merchantdetails.hilt

import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.Merchant
import com.raltevo.android.vhbuildertools.estore.EStoreRepository
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import java.util.concurrent.Callable

class MerchantFetchCallable(
    private val eStoreRepository: EStoreRepository,
    private val ipaasRepository: IpaasRepository,
    private val merchantId: String
) :
    Callable<Merchant> {

    override fun call(): Merchant {
        // The liked lookup runs first; if it or the merchant fetch throws, call() fails and no
        // merchant is returned.
        val liked = ipaasRepository.isLiked(merchantId, BrandType.ESTORE)
        val merchant = eStoreRepository.getMerchant(merchantId)
        merchant.isLiked = liked
        return merchant
    }
}
