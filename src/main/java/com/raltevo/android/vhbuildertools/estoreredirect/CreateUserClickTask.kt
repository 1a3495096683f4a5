/*
 * Wraps one click-creation request for a merchant in a Callable, so the caller picks the thread;
 * call builds the request and returns whatever EStoreClick the repository gives back.
 */
package com.raltevo.android.vhbuildertools.estoreredirect

import com.raltevo.android.vhbuildertools.estore.EStoreRepository
import com.mivazo.frequentflyer.common.model.EStoreClick
import com.mivazo.frequentflyer.data.estore.api.model.CreateUserClickRequest
import java.util.concurrent.Callable

class CreateUserClickTask(
    private val merchantId: String,
    private val eStoreRepository: EStoreRepository
) : Callable<EStoreClick> {
    override fun call(): EStoreClick {
        // The channel is fixed to "mobile" and the tracking code to the constant below.
        val request = CreateUserClickRequest(merchantId, "mobile", TRACKING_CODE)
        return eStoreRepository.createUserClick(request)
    }

    companion object {
        private const val TRACKING_CODE = "vff-app-android"
    }
}
