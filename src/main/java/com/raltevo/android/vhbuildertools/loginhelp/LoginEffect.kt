/*
 * Closed set of one-shot navigation commands that LoginViewModel sends to the UI, one for each
 * login-help destination.
 */
package com.raltevo.android.vhbuildertools.loginhelp

sealed class LoginEffect {

    data object NavigateBack : LoginEffect()

    data object NavigateToForgotPassword : LoginEffect()

    data object NavigateToForgotVFFNumber : LoginEffect()

    data object NavigateToSupport : LoginEffect()

    data object NavigateToContact : LoginEffect()
}
