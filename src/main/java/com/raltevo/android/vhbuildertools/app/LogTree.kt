/*
 * Forwards Timber log calls to Firebase Crashlytics, dropping debug and verbose entries and
 * recording any attached throwable as a non-fatal exception.
 */
package com.raltevo.android.vhbuildertools.app

import android.util.Log
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class LogTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.DEBUG || priority == Log.VERBOSE) return
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Any other priority that gets here, including INFO and ASSERT, is tagged ERROR.
        crashlytics.setCustomKey("PRIORITY", if (priority == Log.WARN) "WARN" else "ERROR")
        crashlytics.log(message)
        t?.also { crashlytics.recordException(it) }
    }
}
