/*
 * Builds an ActivationResult for an incoming offer, copying the error field of the
 * ActivationSuccess fixed at construction.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult
import com.mivazo.frequentflyer.data.vff.api.model.ActivationSuccess

internal class ActivationResultMapper(
    private val success: ActivationSuccess
) : (Offer) -> ActivationResult {
    override fun invoke(it: Offer): ActivationResult = ActivationResult(it, success.error)
}
