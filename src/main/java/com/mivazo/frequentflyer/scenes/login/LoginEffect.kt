/*
 * Declares the sealed set of one-shot effects for the login scene: progress and debug-view setup,
 * loading the login page, error dialogs, a browser tab, onboarding and navigation outcomes, and
 * username prefill. Data objects stand for effects with no inputs; data classes carry the value
 * the effect needs.
 */
package com.mivazo.frequentflyer.scenes.login

import com.raltevo.android.vhbuildertools.keycloak.WebErrorException
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

sealed class LoginEffect {

    data object StopProgress : LoginEffect() {
        override fun toString(): String = "StopProgress"
    }

    data object SetupDebugView : LoginEffect() {
        override fun toString(): String = "SetupDebugView"
    }

    data object ShowLoginProgress : LoginEffect() {
        override fun toString(): String = "ShowLoginProgress"
    }

    data object LoadLoginPage: LoginEffect() {
        override fun toString(): String = "LoadLoginPage"
    }

    /**
     * Carries a WebErrorException, while the generic dialog below accepts any Exception.
     */
    data class ShowLoginErrorDialog(val exception: WebErrorException) : LoginEffect()

    data class ShowGenericErrorDialog(val exception: Exception) : LoginEffect()

    data class OpenChromeTab(val url: String) : LoginEffect()

    data object ShowMembershipInfo : LoginEffect() {
        override fun toString(): String = "ShowMembershipInfo"
    }

    data object ShowAppOnBoarding : LoginEffect() {
        override fun toString(): String = "ShowAppOnBoarding"
    }

    /**
     * The deep link payload is nullable, so login success can be signalled without one.
     */
    data class LoginSuccess(val deeplinkPayload: DeepLinkPayload?) : LoginEffect()

    data object LaunchPinSetup : LoginEffect() {
        override fun toString(): String = "LaunchPinSetup"
    }

    /**
     * Carries the minimum system version name as plain text for the sunset step.
     */
    data class LaunchSunset(val minSystemVersionName: String) : LoginEffect()

    data class PopulateUsername(val username: String) : LoginEffect()
}
