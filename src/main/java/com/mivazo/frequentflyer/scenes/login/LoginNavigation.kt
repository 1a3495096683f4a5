/*
 * Declares the sealed set of navigation targets the login scene can emit, covering PIN setup,
 * onboarding, login success, sunset and the generic error dialog. Each toString drops the Navigate
 * prefix.
 */
package com.mivazo.frequentflyer.scenes.login

import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

sealed class LoginNavigation {
    /**
     * Prints LaunchPinSetup, the same text as LoginEffect.LaunchPinSetup.
     */
    data object NavigateLaunchPinSetup : LoginNavigation() {
        override fun toString(): String = "LaunchPinSetup"
    }

    data object NavigateShowAppOnBoarding : LoginNavigation() {
        override fun toString(): String = "ShowAppOnBoarding"
    }

    data class NavigateLoginSuccess(val deeplinkPayload: DeepLinkPayload?) : LoginNavigation() {
        override fun toString(): String = "LoginSuccess(deeplinkPayload=$deeplinkPayload)"
    }

    data class NavigateLaunchSunset(val minSystemVersionName: String) : LoginNavigation() {
        override fun toString(): String = "LaunchSunset(minSystemVersionName=$minSystemVersionName)"
    }

    /**
     * toString prints the exception through its own toString.
     */
    data class NavigateShowGenericErrorDialog(val exception: Exception) : LoginNavigation() {
        override fun toString(): String = "ShowGenericErrorDialog(exception=$exception)"
    }
}
