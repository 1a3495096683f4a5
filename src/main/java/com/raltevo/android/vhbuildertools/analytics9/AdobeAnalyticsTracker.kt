package com.raltevo.android.vhbuildertools.analytics9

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
import com.raltevo.android.vhbuildertools.applogging.AppLogger

class AdobeAnalyticsTracker(
    private val analyticsService: AnalyticsService,
    adobeAnalyticConfig: AnalyticsModule
) : Listener {

    init {
        // The cast throws ClassCastException for any other AnalyticsModule subtype; after it, the
        // parameter is smart-cast, so its config and application can be read below.
        adobeAnalyticConfig as AnalyticsModule.AdobeAnalyticsModule

        MobileCore.q(adobeAnalyticConfig.application)

        // With no appId, the identity callback is never registered, so analyticsService never
        // receives an identity from here.
        adobeAnalyticConfig.config.appId?.let {
            MobileCore.e(it)
            Identity.d { id -> onIdentityChanged(id) }
        }

        adobeAnalyticConfig.config.configFilePath?.let { MobileCore.d(it) }

        MobileCore.setLogLevel(
            if (adobeAnalyticConfig.config.isDebugLoggingEnabled) {
                LoggingMode.DEBUG
            } else {
                LoggingMode.ERROR
            }
        )

        // toMutableList makes a new list, so adding Assurance does not change the list held by the
        // config.
        val extensions = adobeAnalyticConfig.config
            .extensions
            .toMutableList()

        if (!adobeAnalyticConfig.config.isAssuranceDisabled) {
            extensions.add(Assurance.EXTENSION)
        }

        // InvalidInitException is logged rather than rethrown, so the tracker is still built even
        // when registration fails.
        try {
            // The callback runs only after registration finishes.
            MobileCore.registerExtensions(extensions) {
                AppLogger.tag("LOG_TAG").log("AEP Mobile SDK is initialized")
            }
        } catch (e: InvalidInitException) {
            AppLogger.error(e, "===== cannot instantiate adobe target")
        }
    }

    private fun onIdentityChanged(id: String?) {
        analyticsService.setIdentity(id!!)
    }

    private fun handleSessionState(sessionState: SessionState) {

    }

    override fun onEvent(eventAndItsContext: TrackEvent) {
        when (eventAndItsContext) {
            is Event -> {
                analyticsService.trackAction(
                    eventAndItsContext.trackingState.value,
                    eventAndItsContext.trackingAction.value,
                    eventAndItsContext.metaData
                )
            }
            is ViewEvent -> {
                analyticsService.trackState(
                    eventAndItsContext.trackingState.value,
                    eventAndItsContext.metaData
                )
            }
            is SdkEvent -> {
                handleSessionState(eventAndItsContext.sdkEventState)
            }
        }
    }
}
