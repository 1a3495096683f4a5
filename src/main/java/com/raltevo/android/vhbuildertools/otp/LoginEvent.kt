/*
 * Closed set of login outcomes: success with an access token, a failed transactional MFA check
 * with an optional code and message, or navigation to the home login screen.
 */
package com.raltevo.android.vhbuildertools.otp

import com.raltevo.android.vhbuildertools.authentication.AccessToken
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode

sealed class LoginEvent {
    data class LoginSuccess(val accessToken: AccessToken): LoginEvent()

    data class TransactionalMfaFailed(
        val pingErrorCode: PingErrorCode?,
        val errorMessage: String?
    ) : LoginEvent()

    data object NavigateToHomeLoginScreen : LoginEvent()
}
