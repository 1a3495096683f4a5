/*
 * Builds the recording objects behind the remote logger. createEventRecorder and
 * createErrorRecorder feed createCrashlytics, which wraps both in an AnalyticsEventDispatcher.
 * That dispatcher and the CrashlyticsEventLogger from createNewRelicAnalytic are the two callbacks
 * that createRemoteLogger combines into an AnalyticsForwarder.
 */
package com.raltevo.android.vhbuildertools.analytics.di

import com.raltevo.android.vhbuildertools.callback2.ResultCallback
import com.raltevo.android.vhbuildertools.eventdispatch.AnalyticsEventDispatcher
import com.raltevo.android.vhbuildertools.forwarder.AnalyticsForwarder
import com.raltevo.android.vhbuildertools.ds.CrashlyticsEventLogger
import com.raltevo.android.vhbuildertools.recorders.ErrorRecorder
import com.raltevo.android.vhbuildertools.recorders.ErrorRecorderImpl
import com.raltevo.android.vhbuildertools.recorders.EventRecorder
import com.raltevo.android.vhbuildertools.recorders.EventRecorderImpl

class RecorderModule {

    fun createNewRelicAnalytic(): ResultCallback = CrashlyticsEventLogger()

    fun createErrorRecorder(): ErrorRecorder = ErrorRecorderImpl()

    fun createEventRecorder(): EventRecorder = EventRecorderImpl()

    fun createCrashlytics(
        eventRecorder: EventRecorder,
        errorRecorder: ErrorRecorder
    ): ResultCallback = AnalyticsEventDispatcher(eventRecorder, errorRecorder)

    /**
     * Both parameters are ResultCallback, so swapped arguments still compile but fill the
     * forwarder's slots the other way round.
     */
    fun createRemoteLogger(
        newRelicAnalytic: ResultCallback,
        crashlytics: ResultCallback
    ): AnalyticsForwarder = AnalyticsForwarder(newRelicAnalytic, crashlytics)
}
