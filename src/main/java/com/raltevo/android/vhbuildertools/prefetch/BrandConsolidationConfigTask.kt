/*
 * Fetches the brand consolidation config from the repository when invoked; the result and any
 * exception come straight from getBrandConsolidationConfig.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig
import java.util.concurrent.Callable

class BrandConsolidationConfigTask(
    private val repository: IpaasRepository,
) : Callable<RemoteBrandConsolidationConfig> {

    override fun call(): RemoteBrandConsolidationConfig {
        return repository.getBrandConsolidationConfig()
    }
}
