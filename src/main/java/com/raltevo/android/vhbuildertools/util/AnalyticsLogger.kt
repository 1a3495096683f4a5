/*
 * Turns log calls into view events and hands them to one dispatcher held in this singleton. Both
 * log methods build an Auth-category EventLogData, convert it with the current time, then layer
 * the custom attributes over the event data. Until updateNewRelicAnalytic supplies a dispatcher,
 * every log call is built and then dropped.
 */
package com.raltevo.android.vhbuildertools.util

import com.raltevo.android.vhbuildertools.analytics.mapper.toViewEventModel
import com.raltevo.android.vhbuildertools.eventdispatch.AnalyticsEventDispatcher
import com.raltevo.android.vhbuildertools.logging3.EventCategory
import com.raltevo.android.vhbuildertools.logging3.LogData
import com.raltevo.android.vhbuildertools.logging3.LogLevel
import java.util.Date

object AnalyticsLogger {
    /**
     * Only updateNewRelicAnalytic writes this, and a later call replaces the earlier dispatcher.
     */
    var newRelicAnalytic: AnalyticsEventDispatcher? = null
        private set

    fun logError(
        location: String,
        eventName: String,
        errorMessage: String,
        customAttributes: Map<String, Any> = emptyMap()
    ) {
        val logData = LogData.EventLogData(
            logModule = EventCategory.Auth,
            message = errorMessage,
            location = location,
            eventName = eventName,
            level = LogLevel.ERROR
        )
        val viewEvent = logData.toViewEventModel(Date().time)
        // putAll runs last, so a custom attribute with the same key as a generated field replaces
        // it.
        val event = viewEvent.copy(
            data = viewEvent.data.toMutableMap().apply {
                putAll(customAttributes)
            }
        )
        // With no dispatcher set, the safe call discards the event silently.
        newRelicAnalytic?.onResult(event)
    }

    /** The sign-in view model's names for logError's location, event name and message. */
    fun logError(screen: String, errorType: String, message: String) =
        logError(location = screen, eventName = errorType, errorMessage = message)

    fun logInfo(screen: String, event: String) = logInfo(location = screen, eventName = event)

    fun logInfo(
        location: String,
        eventName: String,
        message: String? = null,
        customAttributes: Map<String, Any> = emptyMap()
    ) {
        // A null message is sent as an empty string, which is always the case for the short
        // logInfo overload.
        val logData = LogData.EventLogData(
            logModule = EventCategory.Auth,
            message = message ?: "",
            location = location,
            eventName = eventName,
            level = LogLevel.INFO
        )
        val viewEvent = logData.toViewEventModel(Date().time)
        val event = viewEvent.copy(
            data = viewEvent.data.toMutableMap().apply {
                putAll(customAttributes)
            }
        )
        newRelicAnalytic?.onResult(event)
    }

    fun updateNewRelicAnalytic(newRelicAnalyticFromApp: AnalyticsEventDispatcher) {
        newRelicAnalytic = newRelicAnalyticFromApp
    }
}
