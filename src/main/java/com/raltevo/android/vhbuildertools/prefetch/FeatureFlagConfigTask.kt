package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.FeatureFlagConfig
import java.util.concurrent.Callable

/**
 * Returns the repository's feature flag config on call; the result is nullable, so callers must
 * handle a missing config.
 */
class FeatureFlagConfigTask(
    private val repository: IpaasRepository
) : Callable<FeatureFlagConfig?> {

    override fun call(): FeatureFlagConfig? {
        return repository.getFeatureFlagConfig()
    }
}
