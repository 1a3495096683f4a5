/*
 * Pairs an activation result with freshly fetched remote config: each config emitted by
 * fetchRemoteConfig is mapped through RemoteConfigPairMapper into one (result, config) pair.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.RemoteConfig
import io.reactivex.ObservableSource
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult

internal class ActivationResultHandler(
    private val repository: DashboardRepository
) : (ActivationResult) -> ObservableSource<Pair<ActivationResult, RemoteConfig>> {
    override fun invoke(activationData: ActivationResult): ObservableSource<Pair<ActivationResult, RemoteConfig>> =
        repository.fetchRemoteConfig().map(RemoteConfigPairMapper(activationData))
}
