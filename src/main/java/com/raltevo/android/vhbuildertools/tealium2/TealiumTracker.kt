package com.raltevo.android.vhbuildertools.tealium2

import com.raltevo.android.vhbuildertools.analyticsconfig.AnalyticConfiguration
import com.raltevo.android.vhbuildertools.hj.d
import com.raltevo.android.vhbuildertools.hj.e
import com.raltevo.android.vhbuildertools.metadata.EventAction
import com.raltevo.android.vhbuildertools.tealium.TealiumMetaDataMapper
import com.raltevo.android.vhbuildertools.sharedcontext.SharedContextManager
import com.raltevo.android.vhbuildertools.analytics8.AnalyticsTracker
import com.raltevo.android.vhbuildertools.trackingconfig.isDebug
import com.raltevo.android.vhbuildertools.yi.r

class TealiumTracker(
    private val tealium: r,
    private val sharedContextManager: SharedContextManager,
    private val analyticConfiguration: AnalyticConfiguration
) : AnalyticsTracker {

    /**
     * Null until the first trackEvent, so the first state is always tracked.
     */
    private var lastTrackingState: String? = null
    private val config = analyticConfiguration.trackingSettings.analyticsConfig

    init {
        analyticConfiguration.appSettings
        analyticConfiguration.appSettings
    }

    private fun enrichData(metaData: Map<String, Any>): Map<String, Any> {
        // With Map '+', keys in metaData override shared context keys of the same name.
        return (sharedContextManager.contextData + metaData)
            .toMutableMap()
            .let {
                TealiumMetaDataMapper.addVelocityId(it, config, useConfigValue = false)
            }
    }

    private fun buildLinkEvent(eventName: String, metaData: Map<String, Any>): d {
        return d(eventName, enrichData(metaData))
    }

    private fun buildViewEvent(eventName: String, metaData: Map<String, Any>): e {
        return e(eventName, enrichData(metaData))
    }

    override fun flush() {
        tealium.s()
    }

    override fun trackEvent(trackingState: String, metaData: Map<String, Any>) {
        // Only consecutive repeats are dropped: states A, A, B, A track A, B, A.
        if (lastTrackingState != trackingState) {
            lastTrackingState = trackingState

            // Read from the caller's map before the mappers run. A missing or empty element name
            // counts as a spinner, and a non-CharSequence value throws here.
            val isSpinner = (metaData["ev.eventElementName"] as CharSequence?).isNullOrEmpty()

            val eventData = metaData.toMutableMap()
                .let {
                    TealiumMetaDataMapper.addEventFields(it, config, trackingState, EventAction.View.value)
                }
                .apply {
                    // Overwrites any state or type the caller or mapper set, so view events always
                    // carry the View action.
                    put("ev.eventState", EventAction.View.value)
                    put("ev.eventType", EventAction.View.value)
                }
                .let { TealiumMetaDataMapper.addUserAgent(it, config) }
                .let { TealiumMetaDataMapper.normalizeLegacyKeys(it) }

            // A non-String element name throws here rather than falling back.
            val elementName = eventData["ev.eventElementName"] as String? ?: trackingState
            // Release builds with a real element name report that name; debug builds and spinners
            // report trackingState.
            val eventName = if (!config.isDebug && !isSpinner) {
                elementName
            } else {
                trackingState
            }

            val event = buildViewEvent(eventName, eventData)
            tealium.t(event)
        }
    }

    override fun trackScreen(traceId: String) {
        tealium.r(traceId)
    }

    override fun trackAction(screenName: String, trackingAction: String, metaData: Map<String, Any>) {
        val actionData = metaData.toMutableMap()

        // A caller-supplied event type is kept; only a missing one defaults to Link.
        if (!actionData.containsKey("ev.eventType")) {
            actionData["ev.eventType"] = EventAction.Link.value
        }

        val eventData = TealiumMetaDataMapper.addEventFields(actionData, config, screenName, trackingAction)
            .let { TealiumMetaDataMapper.addUserAgent(it, config) }
            .let { TealiumMetaDataMapper.normalizeLegacyKeys(it) }

        // trackAction is never deduplicated, unlike trackEvent.
        val event = buildLinkEvent(
            eventData["ev.eventElementName"] as String? ?: trackingAction,
            eventData
        )

        tealium.t(event)
    }
}
