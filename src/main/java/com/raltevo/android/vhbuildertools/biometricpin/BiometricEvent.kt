/*
 * Defines the closed set of one-off actions the fragment carries out: checking biometric support,
 * starting the prompt, showing the PIN fallback dialog, opening a web page, or going to PIN entry.
 * Each variant overrides toString with its own label, so logged names differ from the class names.
 */
package com.raltevo.android.vhbuildertools.biometricpin

sealed class BiometricEvent {
    data object CheckAuthentication : BiometricEvent() {
        override fun toString(): String {
            return "CheckBiometricAuthentication"
        }
    }

    data object StartAuthentication : BiometricEvent() {
        override fun toString(): String {
            return "StartBiometricAuthentication"
        }
    }

    data class ShowPinDialog(
        val title: String,
        val message: String,
        val negativeTitle: String,
        val positiveTitle: String,
    ) : BiometricEvent() {
        override fun toString(): String {
            return "ShowTryWithPinDialog(title=$title, message=$message, negativeTitle=$negativeTitle, positiveTitle=$positiveTitle)"
        }
    }

    /**
     * url is nullable, and the fragment ignores an OpenWebView whose url is null.
     */
    data class OpenWebView(
        val url: String?,
        val webTitle: String
    ) : BiometricEvent() {
        override fun toString(): String {
            return "OpenCardOptInInternalWebView(url=$url, webTitle=$webTitle)"
        }
    }

    data object NavigateToPin : BiometricEvent() {
        override fun toString(): String {
            return "NavigateToEnterPin"
        }
    }
}
