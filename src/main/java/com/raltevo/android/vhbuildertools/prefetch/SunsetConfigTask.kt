package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.RemoteSunsetConfig
import com.mivazo.frequentflyer.data.ipaas.api.model.toDomain
import java.util.concurrent.Callable

/**
 * The raw sunset config is mapped to the domain model using appVersion, so the result depends on
 * the running version.
 */
class SunsetConfigTask(
    private val repository: IpaasRepository,
    private val appVersion: Int,
) : Callable<RemoteSunsetConfig> {

    override fun call(): RemoteSunsetConfig {
        return repository.getSunsetConfig().toDomain(appVersion)
    }
}
