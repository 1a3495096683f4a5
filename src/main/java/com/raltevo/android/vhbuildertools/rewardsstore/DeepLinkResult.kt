/*
 * Sealed set of outcomes a deep-link step can report, so a when over DeepLinkResult can cover
 * every case without an else branch.
 */
package com.raltevo.android.vhbuildertools.rewardsstore

import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

sealed class DeepLinkResult {
    /**
     * Says whether the failed step may be retried; the message is empty unless one is given.
     */
    class Failure(
        val retryable: Boolean,
        val errorMessage: String = ""
    ) : DeepLinkResult()

    object Continue : DeepLinkResult()
    object Skip : DeepLinkResult()
    object Back : DeepLinkResult()
    object Dismiss : DeepLinkResult()
    object Close : DeepLinkResult()
    class Flag(val enabled: Boolean) : DeepLinkResult()
    class DeepLink(
        val payload: DeepLinkPayload?
    ) : DeepLinkResult()

    /**
     * Only this subclass is a data class, so two results with equal metadata compare equal.
     */
    data class NbaMetaData(val localMetaData: LocalMetaData?) : DeepLinkResult()
}
