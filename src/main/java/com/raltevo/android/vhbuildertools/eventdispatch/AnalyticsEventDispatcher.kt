/*
 * Routes callback payloads to recorders by their runtime type. NewRelicEvent payloads go to the
 * EventRecorder, and ErrorEvent payloads go to the ErrorRecorder.
 */
package com.raltevo.android.vhbuildertools.eventdispatch

import com.raltevo.android.vhbuildertools.analytics2.ErrorEvent
import com.raltevo.android.vhbuildertools.analytics2.NewRelicEvent
import com.raltevo.android.vhbuildertools.callback2.CallbackPayload
import com.raltevo.android.vhbuildertools.callback2.ResultCallback
import com.raltevo.android.vhbuildertools.recorders.ErrorRecorder
import com.raltevo.android.vhbuildertools.recorders.EventRecorder

class AnalyticsEventDispatcher(
    private val eventRecorder: EventRecorder,
    private val errorRecorder: ErrorRecorder
) : ResultCallback {
    override fun onResult(data: CallbackPayload) {
        // Any other payload type throws an IllegalArgumentException with no message. Callers must
        // therefore pass only these two event types.
        when (data) {
            is NewRelicEvent -> eventRecorder.record(data)
            is ErrorEvent -> errorRecorder.record(data)
            else -> throw IllegalArgumentException()
        }
    }
}
