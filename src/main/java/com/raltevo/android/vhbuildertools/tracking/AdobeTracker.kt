package com.raltevo.android.vhbuildertools.tracking

import com.raltevo.android.vhbuildertools.analytics.AdobeTrackingEvent

/** Takes the Adobe events that the analytics trackers build. */
interface AdobeTracker {
    fun track(event: AdobeTrackingEvent)
}
