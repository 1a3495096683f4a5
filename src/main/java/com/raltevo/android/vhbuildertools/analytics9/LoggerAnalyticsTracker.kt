/*
 * Turns tracking events into crash-log breadcrumbs through a BaseLogger. An action event logs its
 * action value, a view event logs its state value, and a session event logs nothing.
 */
package com.raltevo.android.vhbuildertools.analytics9

import com.raltevo.android.vhbuildertools.analytics3.TrackEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent.Event
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent.SdkEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent.ViewEvent
import com.raltevo.android.vhbuildertools.logger.BaseLogger
import com.raltevo.android.vhbuildertools.logging3.LogData
import com.raltevo.android.vhbuildertools.logging3.LogData.CrashLogsBreadcrumbsData as CrashBreadcrumbsData

internal class LoggerAnalyticsTracker(
    private val baseLogger: BaseLogger<LogData>
) : Listener {

    /**
     * Each breadcrumb is built from one string only, so the metadata on action and view events
     * never reaches the log.
     */
    override fun onEvent(eventAndItsContext: TrackEvent) {
        when (eventAndItsContext) {
            is Event -> {
                baseLogger.log(
                    CrashBreadcrumbsData(eventAndItsContext.trackingAction.value)
                )
            }
            is ViewEvent -> {
                baseLogger.log(
                    CrashBreadcrumbsData(eventAndItsContext.trackingState.value)
                )
            }
            is SdkEvent -> {
                eventAndItsContext.sdkEventState
            }
        }
    }
}
