/*
 * Models each outcome of an authentication attempt as a closed set of cases, so callers can branch
 * exhaustively with when. Each case gets timestampMillis from the clock at construction through
 * the base constructor default.
 */
package com.raltevo.android.vhbuildertools.authentication

import com.raltevo.android.vhbuildertools.auth.NetworkError

sealed class AuthenticationResult(val timestampMillis: Long = System.currentTimeMillis()) {

    data class Success(
        val accessToken: AccessToken
    ) : AuthenticationResult()

    data class TransactionalMFAFailed(
        val pingErrorCode: PingErrorCode?,
        val errorMessage: String?
    ) : AuthenticationResult()

    data class AuthenticationExpired(
        val failure: NetworkError
    ) : AuthenticationResult()

    data class AuthenticationError(
        val pingError: PingError
    ) : AuthenticationResult()

    /**
     * As singletons, these two cases keep the timestamp from their first initialization, not from
     * each result.
     */
    data object OTPRequired : AuthenticationResult()
    data object DeviceSelectionRequired : AuthenticationResult()

    data class GenericError(
        val message: String? = null
    ) : AuthenticationResult()
}
