/*
 * Converts logging records into outgoing event objects: base log data becomes a key event from its
 * title and details, breadcrumb data becomes a log message event, and event log data becomes a
 * NewRelicEvent. Each function maps one record with no shared state.
 */
package com.raltevo.android.vhbuildertools.analytics.mapper

import com.raltevo.android.vhbuildertools.analytics2.NewRelicEvent
import com.raltevo.android.vhbuildertools.callback2.CallbackPayload
import com.raltevo.android.vhbuildertools.result.CustomKeyEvent
import com.raltevo.android.vhbuildertools.result.LogMessageEvent
import com.raltevo.android.vhbuildertools.fields.EventField
import com.raltevo.android.vhbuildertools.logging3.LogData

internal fun LogData.BaseLogData.toEventModel(): CallbackPayload {
    return CustomKeyEvent(title, details)
}

internal fun LogData.CrashLogsBreadcrumbsData.toSdkEventModel(): CallbackPayload  {
    return LogMessageEvent(message)
}

internal fun LogData.EventLogData.toViewEventModel(timestamp: Long): NewRelicEvent {
    // The timestamp comes from the caller rather than the log data, and the type, module and level
    // go into the map as their toString() text.
    return NewRelicEvent(
        type = type.toString(),
        hashMapOf(
            EventField.Message.value to message,
            EventField.Module.value to logModule.toString(),
            EventField.EventName.value to eventName,
            EventField.Timestamp.value to timestamp,
            EventField.Level.value to level.toString()
        )
    )
}
