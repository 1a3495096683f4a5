/*
 * Shows a system biometric prompt from either a Fragment or a FragmentActivity and reports the
 * outcome to a SessionCallback. Both entry points build the same prompt text from StringIds
 * resources and deliver callbacks through the main-thread executor. Each one attaches a private
 * AuthenticationCallback adapter. The adapter turns an error into onError with its code and
 * message, a success into onSuccess, and a rejected attempt into onCancel. The two adapters behave
 * identically.
 */
package com.raltevo.android.vhbuildertools.biometric

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

class BiometricHelper {

    fun showFragmentPrompt(fragment: Fragment, callback: SessionCallback) {
        // Without a context there is no executor, so no prompt is shown
        val executor = fragment.context?.let { ContextCompat.getMainExecutor(it) }
        // A null executor leaves the prompt null, so the authenticate call at the end is skipped
        // and the callback is never invoked.
        val prompt = executor?.let {
            BiometricPrompt(fragment, it, FragmentAuthCallback(callback))
        }
        // The negative button text is required when device credentials are not allowed, and
        // pressing that button arrives as onAuthenticationError rather than
        // onAuthenticationFailed.
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragment.getString(StringIds.biometricPromptTitle))
            .setSubtitle(fragment.getString(StringIds.biometricPromptSubtitle))
            .setNegativeButtonText(fragment.getString(StringIds.biometricPromptCancel))
            .build()
        prompt?.authenticate(info)
    }

    fun showActivityPrompt(activity: FragmentActivity, callback: SessionCallback) {
        val executor = ContextCompat.getMainExecutor(activity)
        val prompt = BiometricPrompt(activity, executor, ActivityAuthCallback(callback))
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(StringIds.biometricPromptTitle))
            .setSubtitle(activity.getString(StringIds.biometricPromptSubtitle))
            .setNegativeButtonText(activity.getString(StringIds.biometricPromptCancel))
            .build()
        prompt.authenticate(info)
    }

    private class ActivityAuthCallback(
        private val callback: SessionCallback
    ) : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            callback.onError(errorCode, errString.toString())
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            callback.onSuccess()
        }

        /**
         * This fires for each biometric that is read but not recognized while the prompt stays
         * open, so onCancel may run several times before a final error or success.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            callback.onCancel()
        }
    }

    private class FragmentAuthCallback(
        private val callback: SessionCallback
    ) : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            callback.onError(errorCode, errString.toString())
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            callback.onSuccess()
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            callback.onCancel()
        }
    }
}
