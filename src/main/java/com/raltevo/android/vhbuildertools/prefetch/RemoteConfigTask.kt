package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.RemoteConfig
import java.util.concurrent.Callable

/**
 * Wraps the repository's remote config lookup in a Callable, so it can be run on an executor or
 * invoked directly.
 */
class RemoteConfigTask(
    private val repository: IpaasRepository,
) : Callable<RemoteConfig> {

    override fun call(): RemoteConfig {
        return repository.getRemoteConfig()
    }
}
