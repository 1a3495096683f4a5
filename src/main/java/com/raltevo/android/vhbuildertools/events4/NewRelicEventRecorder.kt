/*
 * Forwards each received NewRelicEvent to the New Relic agent as a custom event with its type and
 * attributes, leaving the event name null.
 */
package com.raltevo.android.vhbuildertools.events4

import com.raltevo.android.vhbuildertools.nm.NewRelicEvent
import com.newrelic.agent.android.NewRelic

class NewRelicEventRecorder : EventListener {
    override fun onEvent(event: NewRelicEvent) {
        NewRelic.recordCustomEvent(event.type, null, event.additionalAttributes)
    }
}
