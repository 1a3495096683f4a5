package com.raltevo.android.vhbuildertools.biometric

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.v.f

class BiometricHelper {

    /**
     * Builds and shows the prompt from a fragment. The three prompt strings are read even when no
     * prompt can be shown.
     */
    fun showFragmentPrompt(fragment: Fragment, callback: SessionCallback) {
        // Without a context there is no executor, so no prompt is shown
        val executor = fragment.context?.let { com.raltevo.android.vhbuildertools.u1.a.h(it) }
        // With no context the executor is null, so the prompt stays null and the final show call
        // is skipped without any callback firing.
        val prompt = executor?.let {
            f(fragment, it, FragmentAuthCallback(callback))
        }
        val info = f.d.a()
            .e(fragment.getString(StringIds.biometricPromptTitle))
            .b(fragment.getString(StringIds.biometricPromptSubtitle))
            .c(fragment.getString(StringIds.biometricPromptCancel))
            .a()
        prompt?.b(info)
    }

    fun showActivityPrompt(activity: FragmentActivity, callback: SessionCallback) {
        // Unlike the fragment path, an activity always supplies a context, so the prompt is always
        // built and shown.
        val executor = com.raltevo.android.vhbuildertools.u1.a.h(activity)
        val prompt = f(activity, executor, ActivityAuthCallback(callback))
        val info = f.d.a()
            .e(activity.getString(StringIds.biometricPromptTitle))
            .b(activity.getString(StringIds.biometricPromptSubtitle))
            .c(activity.getString(StringIds.biometricPromptCancel))
            .a()
        prompt.b(info)
    }

    /**
     * Each override runs the base behaviour first, then forwards one outcome to the session
     * callback, turning the message into a String.
     */
    private class ActivityAuthCallback(
        private val callback: SessionCallback
    ) : f.a() {
        override fun a(errorCode: Int, errString: CharSequence) {
            super.a(errorCode, errString)
            callback.onError(errorCode, errString.toString())
        }

        override fun b() {
            super.b()
            callback.onSuccess()
        }

        override fun c(result: f.b) {
            super.c(result)
            callback.onCancel()
        }
    }

    /**
     * Same forwarding as ActivityAuthCallback, kept as a separate class for the fragment path.
     */
    private class FragmentAuthCallback(
        private val callback: SessionCallback
    ) : f.a() {
        override fun a(errorCode: Int, errString: CharSequence) {
            super.a(errorCode, errString)
            callback.onError(errorCode, errString.toString())
        }

        override fun b() {
            super.b()
            callback.onSuccess()
        }

        override fun c(result: f.b) {
            super.c(result)
            callback.onCancel()
        }
    }
}
