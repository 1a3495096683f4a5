/*
 * Assembles the analytics objects with factory methods that each build new instances, except
 * getSharedContextManager, which returns the shared SharedContextManager object. createAnalytics
 * produces the AnalyticInstance from the configuration's Tealium settings. createAdobeService
 * turns that instance into a TealiumTracker, and createTealiumReporter wraps the tracker as a
 * Listener. createAnalyticsReporter wraps the AnalyticService as a second Listener, and
 * createRemoteLoggerReporter wraps the forwarder as a third. createCompositeReporter joins the
 * three. The class keeps no state, so the only required order is that each argument is built
 * before the method that consumes it.
 */
package com.raltevo.android.vhbuildertools.analytics.di

import android.app.Application
import android.content.Context
import com.raltevo.android.vhbuildertools.analytics4.EventTracker
import com.raltevo.android.vhbuildertools.analytics5.AdobeParameterStore
import com.raltevo.android.vhbuildertools.analytics.store.AnalyticStore
import com.raltevo.android.vhbuildertools.config.AnalyticConfiguration
import com.raltevo.android.vhbuildertools.cs.ActionHandler
import com.raltevo.android.vhbuildertools.cs.AnalyticsActionHandler
import com.raltevo.android.vhbuildertools.cs.AnalyticsStateHandler
import com.raltevo.android.vhbuildertools.cs.StateHandler
import com.raltevo.android.vhbuildertools.instance.AnalyticInstance
import com.raltevo.android.vhbuildertools.analytics12.AnalyticManager
import com.raltevo.android.vhbuildertools.analytics12.AnalyticsTrackerProvider
import com.raltevo.android.vhbuildertools.forwarder.AnalyticsForwarder
import com.raltevo.android.vhbuildertools.analytics11.AnalyticsModule.AdobeAnalyticsModule
import com.raltevo.android.vhbuildertools.analytics11.AnalyticsModule.TealiumAnalyticsModule
import com.raltevo.android.vhbuildertools.analytics11.CompositeEventSink
import com.raltevo.android.vhbuildertools.analytics9.AdobeAnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics9.Listener
import com.raltevo.android.vhbuildertools.analytics9.LoggerAnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics9.TealiumAnalyticsTracker
import com.raltevo.android.vhbuildertools.analyticsservice.AnalyticsService as AnalyticService
import com.raltevo.android.vhbuildertools.sharedcontext.SharedContextManager
import com.raltevo.android.vhbuildertools.tealium.TealiumInstance
import com.raltevo.android.vhbuildertools.tealium2.TealiumTracker
import com.raltevo.android.vhbuildertools.analytics8.AnalyticsTracker
import com.raltevo.android.vhbuildertools.tracking.AdobeTracker

class AnalyticsModule {
    /**
     * The configuration supplies the environment and the Tealium settings for a
     * TealiumAnalyticsModule, and AnalyticsTrackerProvider.trackerFor turns that module into the
     * AnalyticInstance that createAdobeService later needs.
     */
    fun createAnalytics(
        application: Application,
        analyticConfiguration: AnalyticConfiguration
    ): AnalyticInstance =
        AnalyticsTrackerProvider.trackerFor(
            TealiumAnalyticsModule(
                application,
                analyticConfiguration.environment(),
                analyticConfiguration.tealiumConfiguration()
            )
        )

    /**
     * Each call constructs a new AnalyticStore around the given handlers, exactly as createStore
     * does. createAnalyticAction and createAnalyticState can supply the handlers.
     */
    fun createAnalyticStore(analyticAction: ActionHandler, analyticState: StateHandler): AdobeTracker =
        AnalyticStore(analyticAction, analyticState)

    /**
     * The safe cast yields null when the context does not implement AnalyticConfiguration, and
     * error then throws IllegalStateException instead of returning.
     */
    fun toAnalyticConfiguration(context: Context): AnalyticConfiguration =
        (context as? AnalyticConfiguration)
            ?: error("Application is not an instance of IAdobeInfoProvider")

    /**
     * The list holds the Tealium, Adobe and crash listeners in that order.
     */
    fun createCompositeReporter(
        tealiumReporter: Listener,
        adobeReporter: Listener,
        crashAnalyticsReport: Listener
    ): AnalyticManager =
        CompositeEventSink(listOf(tealiumReporter, adobeReporter, crashAnalyticsReport))


    fun createAnalyticAction(): ActionHandler = AnalyticsActionHandler()

    fun createAnalyticState(): StateHandler = AnalyticsStateHandler()

    fun createStore(analyticAction: ActionHandler, analyticState: StateHandler): AdobeTracker =
        AnalyticStore(analyticAction, analyticState)

    fun getSharedContextManager(): SharedContextManager = SharedContextManager

    /**
     * The unchecked cast throws ClassCastException unless the instance is a TealiumInstance,
     * because only that type exposes the config passed on to TealiumTracker.
     */
    fun createAdobeService(
        analyticInstance: AnalyticInstance,
        sharedContextManager: SharedContextManager,
        iAnalyticConfiguration: AnalyticConfiguration
    ): AnalyticsTracker =
        TealiumTracker(
            (analyticInstance as TealiumInstance).config,
            sharedContextManager,
            iAnalyticConfiguration
        )

    fun createAdobeAdapter(adobeAnalytic: AdobeTracker): EventTracker =
        AdobeParameterStore(adobeAnalytic)

    /**
     * The Adobe side takes its settings from adobeConfiguration() through an AdobeAnalyticsModule
     * bound to the application.
     */
    fun createAnalyticsReporter(
        application: Application,
        analyticService: AnalyticService,
        analyticConfiguration: AnalyticConfiguration
    ): Listener =
        AdobeAnalyticsTracker(
            analyticService,
            AdobeAnalyticsModule(application, analyticConfiguration.adobeConfiguration())
        )

    fun createRemoteLoggerReporter(remoteLogger: AnalyticsForwarder): Listener =
        LoggerAnalyticsTracker(remoteLogger)

    fun createTealiumReporter(tealiumService: AnalyticsTracker): Listener =
        TealiumAnalyticsTracker(tealiumService)
}
