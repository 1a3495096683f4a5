/*
 * Receives result callbacks and forwards them to Firebase Crashlytics: failures are recorded as
 * exceptions, log events become log lines, and custom-key events set a key.
 */
package com.raltevo.android.vhbuildertools.ds

import com.raltevo.android.vhbuildertools.result.CustomKeyEvent
import com.raltevo.android.vhbuildertools.result.FailureResult
import com.raltevo.android.vhbuildertools.result.LogMessageEvent
import com.raltevo.android.vhbuildertools.callback2.CallbackPayload
import com.raltevo.android.vhbuildertools.callback2.ResultCallback

/**
 * CrashlyticsEventLogger forwards crash-reporting data to Firebase Crashlytics.
 */
class CrashlyticsEventLogger : ResultCallback {
    override fun onResult(data: CallbackPayload) {
        // Used as a statement with no else, so any other payload type is silently ignored.
        when (data) {
            is FailureResult -> {
                crashlytics.recordException(data.throwable)
            }

            is LogMessageEvent -> {
                crashlytics.log(data.message)
            }

            is CustomKeyEvent -> {
                crashlytics.setCustomKey(data.key, data.value)
            }
        }
    }

    /**
     * Looked up through getInstance on every access rather than held in a field.
     */
    private val crashlytics: com.google.firebase.crashlytics.FirebaseCrashlytics
        get() = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
}
