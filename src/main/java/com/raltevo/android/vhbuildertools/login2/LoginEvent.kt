package com.raltevo.android.vhbuildertools.login2

/**
 * Data objects give readable toString and singleton equality; only the two classes carry values.
 */
sealed class LoginEvent {
    data object ForgotVffNumberClicked : LoginEvent()
    data object ForgotPasswordClicked : LoginEvent()
    data object JoinClicked : LoginEvent()
    data object TermsOfUseClicked : LoginEvent()

    data object PrivacyPolicyClicked : LoginEvent()

    data class OpenExternalBrowser(val url: String) : LoginEvent()

    /**
     * The flag records whether the help screen raised this event.
     */
    data class ContactSupportClicked(val isFromHelpScreen: Boolean) : LoginEvent()

    data object VisitSupportClicked : LoginEvent()

    /** A sign-in that finished; the flag says whether it went through the one-time passcode. */
    data class LoginSucceeded(val showWelcomeNotification: Boolean) : LoginEvent()
}
