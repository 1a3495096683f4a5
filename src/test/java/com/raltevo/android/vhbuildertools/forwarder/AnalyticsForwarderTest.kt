/*
 * Checks that the forwarder splits log records by kind. An event record should reach the first
 * callback as a NewRelicEvent carrying its name and message. A breadcrumb should reach the second
 * callback as a LogMessageEvent of its text.
 */
package com.raltevo.android.vhbuildertools.forwarder

import com.raltevo.android.vhbuildertools.analytics2.NewRelicEvent
import com.raltevo.android.vhbuildertools.callback2.CallbackPayload
import com.raltevo.android.vhbuildertools.callback2.ResultCallback
import com.raltevo.android.vhbuildertools.logging3.LogData
import com.raltevo.android.vhbuildertools.logging3.LogLevel
import com.raltevo.android.vhbuildertools.result.LogMessageEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsForwarderTest {

    @Test
    fun eventLogsGoToNewRelicAndBreadcrumbsToCrashlytics() {
        val newRelic = mutableListOf<CallbackPayload>()
        val crashlytics = mutableListOf<CallbackPayload>()
        // Each callback appends to its own list, so the test can read what each sink received.
        val forwarder = AnalyticsForwarder(ResultCallback { newRelic += it }, ResultCallback { crashlytics += it })

        forwarder.log(LogData.EventLogData(message = "opened", eventName = "home", level = LogLevel.ERROR))
        forwarder.log(LogData.CrashLogsBreadcrumbsData("tapped"))

        // single() also fails if the breadcrumb went here too, so the split is checked in both
        // directions.
        val event = newRelic.single() as NewRelicEvent
        assertEquals("home", event.data["eventName"])
        assertEquals("opened", event.data["message"])
        assertEquals(LogMessageEvent("tapped"), crashlytics.single())
    }
}
