/*
 * Declares the sealed set of user actions and system signals the login scene reacts to, such as
 * taps, keyboard dismissals, tooltip display changes, Keycloak errors and deep link payloads. Each
 * data object overrides toString with a fixed name, which can differ in letter case from the
 * declared object name.
 */
package com.mivazo.frequentflyer.scenes.login

import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

sealed class LoginEvent {

    data object OnForgotPasswordTapped : LoginEvent() {
        override fun toString() = "OnForgotPasswordTapped"
    }

    /**
     * The logged name spells MemberShip with a capital S, unlike the object name.
     */
    data object OnForgotMembershipTapped : LoginEvent() {
        override fun toString() = "OnForgotMemberShipTapped"
    }

    data object OnTermsAndConditionTapped : LoginEvent() {
        override fun toString() = "OnTermsAndConditionTapped"
    }

    data object OnJoinNowTapped : LoginEvent() {
        override fun toString() = "OnJoinNowTapped"
    }

    /**
     * toString replaces the password with asterisks, so logging this event prints the username but
     * never the typed password; equals and hashCode still include the real password.
     */
    data class OnLoginTapped(val userName: String, val password: String) : LoginEvent() {
        override fun toString() = "OnLoginTapped(userName=$userName, password=****)"
    }

    data object OnMembershipErrorDisplayed : LoginEvent() {
        override fun toString() = "OnMembershipErrorDisplayed"
    }

    data object OnToolTipInfoDismissed: LoginEvent() {
        override fun toString() = "OnToolTipInfoDismissed"
    }

    data object OnToolTipInfoDisplayed: LoginEvent() {
        override fun toString() = "OnToolTipInfoDisplayed"
    }

    /**
     * Logged as KeyBoard with a capital B; the full keyboard event below follows the same
     * spelling.
     */
    data object OnNumberKeyboardDismiss : LoginEvent() {
        override fun toString() = "OnNumberKeyBoardDismiss"
    }

    data object OnFullKeyboardDismiss : LoginEvent() {
        override fun toString() = "OnFullKeyBoardDismiss"
    }

    data class OnKeyCloakError(val linkToError: String) : LoginEvent()

    /**
     * toString writes the name as RecordCTAMessage and includes both the error message and the CTA
     * key.
     */
    data class RecordCtaMessage(val errorMessage: String, val ctaKey: String) : LoginEvent() {

        override fun toString() = "RecordCTAMessage(errorMessage=$errorMessage, ctaKey=$ctaKey)"

    }

    data class HandleDeeplinkPayload(val deeplinkPayload: DeepLinkPayload?) : LoginEvent()
}
