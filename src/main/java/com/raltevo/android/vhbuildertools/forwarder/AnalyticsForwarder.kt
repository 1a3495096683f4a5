/*
 * Routes each log record to one of two injected ResultCallbacks according to its subtype. Event
 * records are stamped with a caller location and the current wall-clock time, turned into a view
 * event and sent to newRelicAnalytic. Breadcrumb and base records are mapped and sent to
 * crashlytics. log only delegates to dispatch, and dispatch calls callerLocation and
 * currentTimestamp only for event records.
 */
package com.raltevo.android.vhbuildertools.forwarder

import com.raltevo.android.vhbuildertools.analytics.mapper.toEventModel
import com.raltevo.android.vhbuildertools.analytics.mapper.toSdkEventModel
import com.raltevo.android.vhbuildertools.analytics.mapper.toViewEventModel
import com.raltevo.android.vhbuildertools.analytics2.NewRelicEvent
import com.raltevo.android.vhbuildertools.callback2.ResultCallback
import com.raltevo.android.vhbuildertools.logging3.LogData
import com.raltevo.android.vhbuildertools.logger.BaseLogger
import com.raltevo.android.vhbuildertools.time.WallClock

/**
 * Analytics data forwarder that sends each log either to New Relic or to Crashlytics, depending on its type.
 */
class AnalyticsForwarder(
    private val newRelicAnalytic: ResultCallback,
    private val crashlytics: ResultCallback
) : BaseLogger<LogData>() {

    override fun log(data: LogData) {
        dispatch(data)
    }

    /**
     * The stack index is fixed, so adding or removing a call between the logging site and this
     * method changes which frame is reported.
     */
    fun callerLocation(): String {
        // Frame 4 of the current thread's stack is taken as the caller
        val caller = Thread.currentThread().stackTrace.getOrNull(4)
        // fileName falls back to className, giving for example "Foo.kt.onClick@42"; a missing
        // frame yields "null.null@null".
        return "${caller?.fileName ?: caller?.className}.${caller?.methodName}@${caller?.lineNumber}"
    }

    fun currentTimestamp(): Long {
        return WallClock.INSTANCE.currentTimeMillis()
    }

    fun dispatch(data: LogData) {
        when (data) {
            is LogData.EventLogData -> {
                // copy leaves the incoming record unchanged; the new location is the caller
                // location, a space, then the original message.
                val dataWithLocation = data.copy(
                    location = "${callerLocation()} ${data.message}"
                )
                val viewEvent = dataWithLocation.toViewEventModel(currentTimestamp())
                newRelicAnalytic.onResult(viewEvent)
            }

            is LogData.CrashLogsBreadcrumbsData -> {
                crashlytics.onResult(data.toSdkEventModel())
            }

            is LogData.BaseLogData -> {
                crashlytics.onResult(data.toEventModel())
            }
        }
    }
}
