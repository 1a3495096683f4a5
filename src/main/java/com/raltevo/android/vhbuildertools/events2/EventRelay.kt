package com.raltevo.android.vhbuildertools.events2

import com.raltevo.android.vhbuildertools.mv.a
import com.raltevo.android.vhbuildertools.ou.l

/**
 * Every published event goes to this one subject, created with the relay.
 */
class EventRelay {
    private val eventSubject = a.i<UiEvent>()

    fun publish(event: UiEvent) {
        eventSubject.onNext(event)
    }

    fun getEvents(): l<UiEvent> {
        return eventSubject
    }
}
