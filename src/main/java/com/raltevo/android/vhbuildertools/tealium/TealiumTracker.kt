package com.raltevo.android.vhbuildertools.tealium

import com.raltevo.android.vhbuildertools.analytics3.DfkAnalyticEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackType
import com.raltevo.android.vhbuildertools.analytics12.AnalyticManager
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker.FixedStringValue as TrackingAction
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker.FixedStringValueAlt as TrackingState

/**
 * Singleton object responsible for sending various types of analytics events to Tealium.
 */
object TealiumTracker {

    /**
     * Sends an analytics event to Tealium through this AnalyticManager based on the provided event type.
     *
     * @param analyticEventType The specific event type to track (TrackAction or TrackState).
     * @param tealiumAdditionalMetaData Optional additional metadata to include with the event for Tealium.
     */
    fun AnalyticManager.sendEvent(
        analyticEventType: DfkAnalyticEvent,
        tealiumAdditionalMetaData: Map<String, Any?> = emptyMap()
    ) {
        // Action types are matched by class and state by equality; any other track type sends
        // nothing.
        when (analyticEventType.trackType) {
            is TrackType.TrackAction -> {
                // Action events carry both the screen and the element name built from the event,
                // plus both metadata maps.
                trackEvent(
                    TrackEvent.Event(
                        TrackingState(analyticEventType.screenName),
                        TrackingAction(analyticEventType.buildEventElementName()),
                        analyticEventType.additionalMetaData,
                        tealiumAdditionalMetaData
                    )
                )
            }

            TrackType.TrackState -> {
                // View events carry only the screen, with no action element.
                trackEvent(
                    TrackEvent.ViewEvent(
                        TrackingState(analyticEventType.screenName),
                        analyticEventType.additionalMetaData,
                        tealiumAdditionalMetaData
                    )
                )
            }

            else -> {}
        }
    }
}
