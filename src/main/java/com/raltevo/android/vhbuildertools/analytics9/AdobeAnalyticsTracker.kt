/*
 * Sends tracking events to an analytics service after starting the Adobe mobile SDK when the
 * tracker is built. The init block does all SDK setup once. It sets the application and optionally
 * configures an app id and asks for the visitor id. It then picks a log level and registers the
 * extensions. After that, onEvent routes each event by its subtype, with action and screen events
 * going to analyticsService and their metadata values turned into strings.
 */
package com.raltevo.android.vhbuildertools.analytics9

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.raltevo.android.vhbuildertools.analytics3.SessionState
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent.Event
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent.SdkEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackEvent.ViewEvent
import com.raltevo.android.vhbuildertools.analytics11.AnalyticsModule
import com.raltevo.android.vhbuildertools.analyticsservice.AnalyticsService
import com.raltevo.android.vhbuildertools.logging.AppLogger

class AdobeAnalyticsTracker(
    private val analyticsService: AnalyticsService,
    adobeAnalyticConfig: AnalyticsModule
) : Listener {

    init {
        // The cast throws ClassCastException for any other AnalyticsModule subtype; after it,
        // smart casting lets the following lines read the module's application and configuration.
        adobeAnalyticConfig as AnalyticsModule.AdobeAnalyticsModule

        MobileCore.setApplication(adobeAnalyticConfig.application)

        // An empty app id skips both SDK configuration and the visitor-id request; a non-empty one
        // configures the SDK and then asks for the Experience Cloud id, whose callback passes it
        // to onIdentityChanged.
        adobeAnalyticConfig.adobeAnalyticsConfiguration.adobeAppId.takeIf { it.isNotEmpty() }?.let {
            MobileCore.configureWithAppID(it)
            Identity.getExperienceCloudId(AdobeCallback { id -> onIdentityChanged(id) })
        }

        // Debug configurations get verbose SDK logging; all others log errors only.
        MobileCore.setLogLevel(
            if (adobeAnalyticConfig.adobeAnalyticsConfiguration.isDebug) {
                LoggingMode.DEBUG
            } else {
                LoggingMode.ERROR
            }
        )

        // toMutableList makes a new list, so appending an extension below leaves the
        // configuration's own list unchanged.
        val extensions = adobeAnalyticConfig.adobeAnalyticsConfiguration
            .extensions
            .toMutableList()

        // Only non-production configurations register the Assurance extension on top of the
        // configured ones.
        if (!adobeAnalyticConfig.adobeAnalyticsConfiguration.isProd) {
            extensions.add(Assurance.EXTENSION)
        }

        // An InvalidInitException from registration is logged and not rethrown, so construction
        // still completes; the callback logs once the SDK reports it is initialized.
        try {
            MobileCore.registerExtensions(extensions) {
                AppLogger.tag("LOG_TAG").log("AEP Mobile SDK is initialized")
            }
        } catch (e: InvalidInitException) {
            AppLogger.error(e, "===== cannot instantiate adobe target")
        }
    }

    /**
     * Passes the identity from the SDK callback to the service as the visitor id; a null id throws
     * NullPointerException here.
     */
    private fun onIdentityChanged(id: String?) {
        analyticsService.setVisitorId(id!!)
    }

    private fun handleSessionState(sessionState: SessionState) {

    }

    /**
     * Event calls trackAction with the state value first and the action value second, and
     * ViewEvent calls trackScreen with the state value. Metadata values are stringified, so
     * {"count" to 3, "x" to null} becomes {"count" to "3", "x" to "null"}.
     */
    override fun onEvent(eventAndItsContext: TrackEvent) {
        when (eventAndItsContext) {
            is Event -> {
                analyticsService.trackAction(
                    eventAndItsContext.trackingState.value,
                    eventAndItsContext.trackingAction.value,
                    eventAndItsContext.metaData.mapValues { it.value.toString() }
                )
            }
            is ViewEvent -> {
                analyticsService.trackScreen(
                    eventAndItsContext.trackingState.value,
                    eventAndItsContext.metaData.mapValues { it.value.toString() }
                )
            }
            is SdkEvent -> {
                handleSessionState(eventAndItsContext.sdkEventState)
            }
        }
    }
}
