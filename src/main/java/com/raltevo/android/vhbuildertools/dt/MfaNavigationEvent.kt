/*
 * Lists the outcomes an MFA flow can send to its screen: two navigations, a success carrying the
 * transactional token, and a failure whose error code and message may each be null.
 */
package com.raltevo.android.vhbuildertools.dt

import com.raltevo.android.vhbuildertools.authentication.AccessToken
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode

sealed class MfaNavigationEvent {
    data object NavigateToOtpScreen : MfaNavigationEvent()
    data object NavigateToDeviceSelectionScreen : MfaNavigationEvent()
    data class TransactionalMfaSuccess(val transactionalToken: AccessToken) : MfaNavigationEvent()
    data class TransactionalMfaFailed(
        val pingErrorCode: PingErrorCode?,
        val errorMessage: String?
    ) : MfaNavigationEvent()
}
