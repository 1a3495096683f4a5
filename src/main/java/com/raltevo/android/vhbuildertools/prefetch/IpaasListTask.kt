/*
 * Returns the repository's `allItems` airport list when run as a `Callable`, so it can be
 * submitted to an executor.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.Airport
import java.util.concurrent.Callable

class IpaasListTask (private val ipaasRepository: IpaasRepository) : Callable<List<Airport>> {
    override fun call() = ipaasRepository.allItems
}
