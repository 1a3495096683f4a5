package com.raltevo.android.vhbuildertools.recorders

import com.raltevo.android.vhbuildertools.analytics2.ErrorEvent

/** Records a handled error with the monitoring service. */
interface ErrorRecorder {
    fun record(event: ErrorEvent)
}
