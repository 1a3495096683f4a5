package com.raltevo.android.vhbuildertools.recorders

import com.newrelic.agent.android.NewRelic
import com.raltevo.android.vhbuildertools.analytics2.ErrorEvent

/** Recorded with New Relic as a handled exception, with the event's data attached. */
class ErrorRecorderImpl : ErrorRecorder {
    override fun record(event: ErrorEvent) {
        NewRelic.recordHandledException(event.throwable, event.data)
    }
}
