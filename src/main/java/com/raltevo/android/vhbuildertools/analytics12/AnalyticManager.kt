package com.raltevo.android.vhbuildertools.analytics12

import com.raltevo.android.vhbuildertools.analytics3.TrackEvent

/** Takes each analytics event and hands it to the reporters behind it. */
interface AnalyticManager {
    fun trackEvent(eventAndItsContext: TrackEvent)
}
