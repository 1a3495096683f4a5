package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.data.vff.api.model.ActivationError
import com.mivazo.frequentflyer.data.vff.api.model.ActivationSuccess

/**
 * Turns a failed activation into a success only when the offer was already activated.
 */
internal object ActivationErrorHandler : (Throwable) -> ActivationSuccess {
    override fun invoke(it: Throwable): ActivationSuccess {
        // An offer that was already activated is treated as a success carrying the error
        if (it is ActivationError && it.alreadyActivated()) {
            return ActivationSuccess(it)
        }
        // Any other failure, including a non-activation error, is rethrown unchanged so the stream
        // still fails.
        throw it
    }
}
