package com.raltevo.android.vhbuildertools.recorders

import com.raltevo.android.vhbuildertools.analytics2.NewRelicEvent

/** Records an analytics event with the monitoring service. */
interface EventRecorder {
    fun record(event: NewRelicEvent)
}
