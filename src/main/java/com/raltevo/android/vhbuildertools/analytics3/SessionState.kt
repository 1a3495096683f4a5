package com.raltevo.android.vhbuildertools.analytics3

/** The analytics session's changes that the trackers are told of. */
sealed class SessionState {
    data class SessionStarted(val traceId: String) : SessionState()

    data object SessionEnded : SessionState()
}
