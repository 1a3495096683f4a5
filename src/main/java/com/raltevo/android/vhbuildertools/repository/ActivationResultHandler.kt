package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.RemoteConfig
import io.reactivex.ObservableSource as q
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult

/**
 * Fetches remote config after an activation and emits it together with that activation's result.
 */
internal class ActivationResultHandler(
    private val repository: DashboardRepository
) : (ActivationResult) -> q<Pair<ActivationResult, RemoteConfig>> {
    override fun invoke(activationData: ActivationResult): q<Pair<ActivationResult, RemoteConfig>> =
        repository.fetchRemoteConfig().map(RemoteConfigPairMapper(activationData))
}
