/*
 * Maps each state that AuthController emits to one MfaNavigationEvent. Success carries the access
 * token, the three error kinds become TransactionalMfaFailed with a code and message, the two
 * required steps become screen navigations, and an expired session emits nothing.
 */
package com.raltevo.android.vhbuildertools.ct

import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.auth4.AuthController
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import com.raltevo.android.vhbuildertools.dt.MfaNavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The MFA flow's first screen: turns the sign-in service's results into the flow's next step.
 * Results that are no step of the flow are skipped.
 */
class MfaViewModel(private val loginService: AuthController) : ViewModel() {

    /**
     * The mapping runs separately for each collector of this flow. GenericError has no code, so
     * null is passed as the code.
     */
    val navigationEvents: Flow<MfaNavigationEvent> = loginService.getState().mapNotNull { result ->
        when (result) {
            is AuthenticationResult.Success -> MfaNavigationEvent.TransactionalMfaSuccess(result.accessToken)
            is AuthenticationResult.TransactionalMFAFailed ->
                MfaNavigationEvent.TransactionalMfaFailed(result.pingErrorCode, result.errorMessage)
            is AuthenticationResult.AuthenticationError ->
                MfaNavigationEvent.TransactionalMfaFailed(result.pingError.code, result.pingError.message)
            is AuthenticationResult.GenericError -> MfaNavigationEvent.TransactionalMfaFailed(null, result.message)
            AuthenticationResult.OTPRequired -> MfaNavigationEvent.NavigateToOtpScreen
            AuthenticationResult.DeviceSelectionRequired -> MfaNavigationEvent.NavigateToDeviceSelectionScreen
            is AuthenticationResult.AuthenticationExpired -> null
        }
    }
}
