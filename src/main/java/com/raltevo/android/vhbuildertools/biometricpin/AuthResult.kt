/*
 * Models the outcomes of an authentication step: biometric capability, PIN success, or a
 * recoverable or final failure.
 */
package com.raltevo.android.vhbuildertools.biometricpin

sealed class AuthResult {
    data class CanAuthenticateWithBiometrics(val hasCapability: Boolean) : AuthResult()
    data object PinCodeAuthenticationSuccess : AuthResult()
    class Failure(
        val recoverable: Boolean,
        val errorMessage: String = ""
    ) : AuthResult()
}
