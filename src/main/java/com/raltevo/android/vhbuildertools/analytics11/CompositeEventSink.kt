/*
 * Fans each tracked event out to a fixed list of listeners, calling them in list order.
 */
package com.raltevo.android.vhbuildertools.analytics11

import com.raltevo.android.vhbuildertools.analytics3.TrackEvent
import com.raltevo.android.vhbuildertools.analytics9.Listener
import com.raltevo.android.vhbuildertools.analytics12.AnalyticManager

internal class CompositeEventSink(
    private val reporters: List<Listener>
) : AnalyticManager {

    override fun trackEvent(eventAndItsContext: TrackEvent) {
        // An empty list makes this a no-op, and a listener that throws stops the ones after it.
        reporters.forEach { it.onEvent(eventAndItsContext) }
    }
}
