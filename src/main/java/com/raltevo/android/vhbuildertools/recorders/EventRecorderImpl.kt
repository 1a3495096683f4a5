package com.raltevo.android.vhbuildertools.recorders

import com.newrelic.agent.android.NewRelic
import com.raltevo.android.vhbuildertools.analytics2.NewRelicEvent

/** The event's type becomes the New Relic custom event type, with its data as attributes. */
class EventRecorderImpl : EventRecorder {
    override fun record(event: NewRelicEvent) {
        NewRelic.recordCustomEvent(event.type, null, event.data)
    }
}
