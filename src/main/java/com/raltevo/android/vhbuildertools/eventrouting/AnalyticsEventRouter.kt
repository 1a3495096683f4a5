/*
 * Routes analytics markers by their runtime type: a NewRelicEvent goes to the event listener's
 * onEvent, and a NewRelicError goes to the result listener's onResult.
 */
package com.raltevo.android.vhbuildertools.eventrouting

import com.raltevo.android.vhbuildertools.base.BaseMarker
import com.raltevo.android.vhbuildertools.events3.ResultListener
import com.raltevo.android.vhbuildertools.events4.EventListener
import com.raltevo.android.vhbuildertools.nm.NewRelicError
import com.raltevo.android.vhbuildertools.nm.NewRelicEvent
import com.raltevo.android.vhbuildertools.analytics.AnalyticsSink

class AnalyticsEventRouter(
    private val eventRecorder: EventListener,
    private val errorRecorder: ResultListener,
) : AnalyticsSink {
    override fun track(data: BaseMarker) {
        // Any other BaseMarker subtype throws an IllegalArgumentException with no message, so
        // callers may pass only these two types.
        when (data) {
            is NewRelicEvent -> eventRecorder.onEvent(data)
            is NewRelicError -> errorRecorder.onResult(data)
            else -> throw IllegalArgumentException()
        }
    }
}
