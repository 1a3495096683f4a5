/*
 * Broadcasts UI events through one shared PublishSubject; subscribers get only events published
 * after they subscribe, with no replay.
 */
package com.raltevo.android.vhbuildertools.events2

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventRelay {
    private val eventSubject = PublishSubject.create<UiEvent>()

    fun publish(event: UiEvent) {
        eventSubject.onNext(event)
    }

    fun getEvents(): Observable<UiEvent> {
        return eventSubject
    }
}
