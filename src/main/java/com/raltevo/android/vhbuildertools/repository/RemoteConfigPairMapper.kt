/*
 * Pairs the ActivationResult fixed at construction with each emitted remote config, result first;
 * ActivationResultHandler uses it to build its output.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult
import kotlin.Pair

internal class RemoteConfigPairMapper(
    private val result: ActivationResult
) : (RemoteConfig) -> Pair<ActivationResult, RemoteConfig> {
    override fun invoke(it: RemoteConfig): Pair<ActivationResult, RemoteConfig> =
        Pair(result, it)
}
