package com.raltevo.android.vhbuildertools.repository

import io.reactivex.ObservableSource as q
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult

/**
 * Fetches remote config after an activation and emits it together with that activation's result.
 */
internal class ActivationResultHandler(
    private val repository: DashboardRepository
) : (ActivationResult) -> q<*> {
    override fun invoke(activationData: ActivationResult): q<*> =
        repository.fetchRemoteConfig().map(RemoteConfigPairMapper(activationData))
}
