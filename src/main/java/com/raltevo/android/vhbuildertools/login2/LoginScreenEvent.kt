package com.raltevo.android.vhbuildertools.login2

import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult

/**
 * The new-flow sign-in screen's events, one class both ways: what the screen hands
 * viewmodel.LoginViewModel.handleEvent, and what the view model sends back on its events flow.
 */
sealed class LoginScreenEvent {
    data object LoginClicked : LoginScreenEvent()
    data object LoginAssistanceClicked : LoginScreenEvent()
    data object TermsOfUseClicked : LoginScreenEvent()
    data object PrivacyPolicyClicked : LoginScreenEvent()
    data object JoinForFreeClicked : LoginScreenEvent()
    data object CloseClicked : LoginScreenEvent()
    data object ErrorDismissed : LoginScreenEvent()
    data object PasswordErrorCleared : LoginScreenEvent()
    data class VelocityNumberChanged(val number: String) : LoginScreenEvent()
    data class PasswordChanged(val password: String) : LoginScreenEvent()
    data object HelpLinkClicked : LoginScreenEvent()
    data class AuthResultReceived(val result: AuthenticationResult) : LoginScreenEvent()

    data class OpenUrl(val url: String) : LoginScreenEvent()
    data object NavigateToOtp : LoginScreenEvent()
    data object NavigateToDeviceSelection : LoginScreenEvent()
    data object LoginSucceeded : LoginScreenEvent()

    /**
     * One event both ways: what the screen hands the view model comes back as itself, so each
     * answer is the tap's own object, and the sign-in form (login2/LoginScreenKt) names the same
     * objects in its own words.
     */
    companion object {
        val NavigateToLoginAssistance get() = HelpLinkClicked
        val OpenTermsOfUse get() = TermsOfUseClicked
        val OpenPrivacyPolicy get() = PrivacyPolicyClicked
        val NavigateToJoin get() = JoinForFreeClicked
        val Close get() = CloseClicked

        val ForgotDetailsClicked get() = LoginAssistanceClicked
        val HelpRequested get() = HelpLinkClicked
        val JoinClicked get() = JoinForFreeClicked
        val GuestClicked get() = CloseClicked
        val PasswordTyped get() = PasswordErrorCleared
        val OtpRequested get() = NavigateToOtp
        val DeviceSelectionRequested get() = NavigateToDeviceSelection
        fun UsernameChanged(number: String) = VelocityNumberChanged(number)
    }
}
