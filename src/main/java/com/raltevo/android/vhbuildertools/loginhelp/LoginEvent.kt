/*
 * Closed set of user clicks on the login-help screen that the UI passes to LoginViewModel.onEvent.
 */
package com.raltevo.android.vhbuildertools.loginhelp

sealed class LoginEvent {

    data object BackClicked : LoginEvent()

    data object ForgotPasswordClicked : LoginEvent()

    data object ForgotVelocityNumberClicked : LoginEvent()

    data object VisitMemberSupportClicked : LoginEvent()

    data object ContactSupportClicked : LoginEvent()
}
