/*
 * Converts any activation response into an ActivationSuccess with a null argument, ignoring the
 * response's contents entirely.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.ActivationResponse
import com.mivazo.frequentflyer.data.vff.api.model.ActivationSuccess

internal object ActivationResponseMapper : (ActivationResponse) -> ActivationSuccess {
    override fun invoke(it: ActivationResponse): ActivationSuccess = ActivationSuccess(null)
}
