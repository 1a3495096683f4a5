/*
 * Lists the MFA flow's navigation outcomes as a sealed set, so a when over them can be exhaustive.
 */
package com.raltevo.android.vhbuildertools.mfa2

import com.raltevo.android.vhbuildertools.authentication.PingErrorCode

sealed class NavigationEffect {
    /**
     * Both fields are nullable, so a failure may carry no code or message.
     */
    data class TransactionalMfaFailed(val pingErrorCode: PingErrorCode?, val errorMessage: String?) :
        NavigationEffect()
    data object NavigateToOTPScreen : NavigationEffect()
    data object NavigateToContactUs : NavigationEffect()
    data object NavigateToLoginScreen : NavigationEffect()
}
