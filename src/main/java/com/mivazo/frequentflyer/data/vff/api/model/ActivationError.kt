/*
 * Wraps a decoded activation error body as a throwable exception; alreadyActivated checks whether
 * its fault error code equals one fixed string.
 */
package com.mivazo.frequentflyer.data.vff.api.model

class ActivationError(
    val error: ActivationErrorResponse
) : Exception() {

    fun alreadyActivated(): Boolean = error.fault.detail.errorCode == ERROR_CODE_ALREADY_ACTIVATED

    private companion object {
        @Deprecated("")
        const val ERROR_CODE_ALREADY_ACTIVATED = "Already Activated"
    }
}
