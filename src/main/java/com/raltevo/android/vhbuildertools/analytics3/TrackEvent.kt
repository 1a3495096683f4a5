package com.raltevo.android.vhbuildertools.analytics3

import com.raltevo.android.vhbuildertools.tracking.TealiumDataSource
import com.raltevo.android.vhbuildertools.tracking.TealiumEvent

/**
 * Track Event
 *
 * Representing the event that must be tracked.
 */
sealed class TrackEvent {

    /**
     * Event
     *
     * Data class to track Analytics Action Events
     */
    data class Event(
        val trackingState: TealiumEvent,
        val trackingAction: TealiumDataSource,
        val metaData: Map<String, Any?>,
        val tealiumAdditionalMetaData: Map<String, Any?>
    ) : TrackEvent()

    /**
     * View
     *
     * Data class to track Analytics State Events
     */
    data class ViewEvent(
        val trackingState: TealiumEvent,
        val metaData: Map<String, Any?>,
        val tealiumAdditionalMetaData: Map<String, Any?>
    ) : TrackEvent()

    /**
     * Sdk Event
     *
     * Data class to track SDK Generated Events
     */
    data class SdkEvent(val sdkEventState: SessionState) : TrackEvent()
}
