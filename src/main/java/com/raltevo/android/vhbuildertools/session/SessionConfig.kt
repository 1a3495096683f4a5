package com.raltevo.android.vhbuildertools.session

import com.raltevo.android.vhbuildertools.storage.CookieStorage

/** The sign-in session of the auth flow: each new flow starts on a fresh one. */
object SessionConfig {
    /** Drops the previous flow's session cookies, so the next request opens a new session. */
    fun resetConfig() {
        CookieStorage.clear()
    }
}
