/*
 * Reports whether the e-store repository says the e-store is enabled.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.estore.EStoreRepository
import java.util.concurrent.Callable

class EStoreEnabledTask(private val eStoreRepository: EStoreRepository): Callable<Boolean> {
    override fun call(): Boolean = eStoreRepository.isEnabled()
}
