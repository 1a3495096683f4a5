/*
 * Forwards tracking events to an AnalyticsTracker, merging each event's metadata with its
 * Tealium-specific additions. Action events reach trackAction through trackTealiumEvent, and view
 * events reach trackEvent through trackTealiumView. Session events go through handleSessionState.
 * On a session start it stores the trace id and calls trackScreen with it, and on a session end it
 * calls flush.
 */
package com.raltevo.android.vhbuildertools.analytics9

import com.raltevo.android.vhbuildertools.analytics3.SessionState
import com.raltevo.android.vhbuildertools.analytics3.SessionState.SessionEnded
import com.raltevo.android.vhbuildertools.analytics3.SessionState.SessionStarted
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent.Event
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent.SdkEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent.ViewEvent
import com.raltevo.android.vhbuildertools.analytics8.AnalyticsTracker
import com.raltevo.android.vhbuildertools.tracking.TealiumDataSource
import com.raltevo.android.vhbuildertools.tracking.TealiumEvent

class TealiumAnalyticsTracker(private val tealiumService: AnalyticsTracker) : Listener {
    /**
     * Set on each SessionStarted; reading it before the first start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var traceId: String

    /**
     * Unwraps both typed values so the tracker receives plain values, the event value first and
     * the data-source value second.
     */
    private fun trackTealiumEvent(
        event: TealiumEvent,
        dataSource: TealiumDataSource,
        metaData: Map<String, Any?>
    ) = tealiumService.trackAction(
        event.value,
        dataSource.value,
        metaData
    )

    /**
     * A later SessionStarted overwrites the stored traceId before trackScreen reports it.
     */
    private fun handleSessionState(sessionState: SessionState) {
        when (sessionState) {
            is SessionStarted -> {
                traceId = sessionState.traceId
                tealiumService.trackScreen(traceId)
            }
            is SessionEnded -> tealiumService.flush()
        }
    }

    private fun trackTealiumView(event: TealiumEvent, metaData: Map<String, Any?>) =
        tealiumService.trackEvent(event.value, metaData)

    /**
     * Map plus keeps entries from both maps, and tealiumAdditionalMetaData wins on a duplicate
     * key: {"a" to 1} + {"a" to 2} gives {"a" to 2}.
     */
    override fun onEvent(eventAndItsContext: TrackEvent) {
        when (eventAndItsContext) {
            is Event -> {
                // For action events the tracking action fills the data-source argument.
                trackTealiumEvent(
                    eventAndItsContext.trackingState,
                    eventAndItsContext.trackingAction,
                    eventAndItsContext.metaData + eventAndItsContext.tealiumAdditionalMetaData
                )
            }
            is ViewEvent -> {
                trackTealiumView(
                    eventAndItsContext.trackingState,
                    eventAndItsContext.metaData + eventAndItsContext.tealiumAdditionalMetaData
                )
            }
            is SdkEvent -> {
                handleSessionState(eventAndItsContext.sdkEventState)
            }
        }
    }
}
