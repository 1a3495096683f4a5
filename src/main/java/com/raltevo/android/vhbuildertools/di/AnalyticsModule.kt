/*
 * Wires analytics: a NewRelicEventRecorder and a CrashReporter act as the event and error
 * recorders, AnalyticsEventRouter combines them into one AnalyticsSink, and NewRelicAnalytics
 * wraps a sink. Every provider constructs a new object per call, and the class holds no fields.
 */
package com.raltevo.android.vhbuildertools.di

import com.raltevo.android.vhbuildertools.analytics.AnalyticsSink
import com.raltevo.android.vhbuildertools.eventrouting.AnalyticsEventRouter
import com.raltevo.android.vhbuildertools.events3.CrashReporter
import com.raltevo.android.vhbuildertools.events3.ResultListener
import com.raltevo.android.vhbuildertools.events4.EventListener
import com.raltevo.android.vhbuildertools.events4.NewRelicEventRecorder
import com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics

internal class AnalyticsModule {
    fun provideAnalytics(
        eventRecorder: EventListener,
        errorRecorder: ResultListener
    ): AnalyticsSink {
        return AnalyticsEventRouter(eventRecorder, errorRecorder)
    }

    fun provideNewRelicAnalytic(newRelicAnalytic: AnalyticsSink): NewRelicAnalytics {
        return NewRelicAnalytics(newRelicAnalytic)
    }

    fun provideEventRecorder(): EventListener {
        return NewRelicEventRecorder()
    }

    fun provideErrorRecorder(): ResultListener {
        return CrashReporter()
    }
}
