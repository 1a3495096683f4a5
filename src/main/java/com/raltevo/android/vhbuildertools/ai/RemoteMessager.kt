package com.raltevo.android.vhbuildertools.ai

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Sets up remote (push) messaging before the application's own start: the Firebase app that
 * messaging, Crashlytics and the messaging service use.
 */
object RemoteMessager {
    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
