/*
 * Declares the closed set of callbacks the login scene can receive; since the class is sealed, a
 * when over it can cover every case without an else branch.
 */
package com.mivazo.frequentflyer.scenes.login

import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

sealed class LoginCallback {

    data object RetryGetAccountSummary : LoginCallback() {
        override fun toString(): String = "RetryGetAccountSummary"
    }

    data class OnLoginSuccessCallback(val isFromOTPScreen: Boolean): LoginCallback()

    /**
     * The payload may be null, and toString prints HandleDeeplinkPayload rather than this class
     * name.
     */
    data class LoginCallbackDeeplinkPayload(val deeplinkPayload: DeepLinkPayload?) : LoginCallback() {
        override fun toString(): String = "HandleDeeplinkPayload(deeplinkPayload=$deeplinkPayload)"
    }

}
