/*
 * Sends analytics to a Tealium instance. trackEvent turns a tracking state into a view event, and
 * trackAction turns a screen action into a link event. Both pass the metadata through
 * TealiumMetaDataMapper extensions and then build the event, where enrichData lays shared context
 * data underneath and applies the velocity id. flush pushes queued dispatches, and trackScreen
 * joins a trace.
 */
package com.raltevo.android.vhbuildertools.tealium2

import com.raltevo.android.vhbuildertools.config.AnalyticConfiguration
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView
import com.raltevo.android.vhbuildertools.tealium.OfferAction as EventAction
import com.raltevo.android.vhbuildertools.tealium.TealiumMetaDataMapper
import com.raltevo.android.vhbuildertools.sharedcontext.SharedContextManager
import com.raltevo.android.vhbuildertools.analytics8.AnalyticsTracker
import com.tealium.core.Tealium

class TealiumTracker(
    private val tealium: Tealium,
    private val sharedContextManager: SharedContextManager,
    private val analyticConfiguration: AnalyticConfiguration
) : AnalyticsTracker {

    /**
     * Only trackEvent reads and writes this. It starts null, so the first state always passes, and
     * a state equal to the previous call's is dropped without sending: "home" then "home" sends
     * one view.
     */
    private var lastTrackingState: String? = null
    /**
     * Read once at construction and passed as the id to every mapper call.
     */
    private val config = analyticConfiguration.adobeConfiguration().analyticsId

    init {
        analyticConfiguration.tealiumConfiguration()
    }

    private fun enrichData(metaData: Map<String, Any>): Map<String, Any> {
        // Map plus keeps the right operand on key clashes, so caller metadata overrides shared
        // context: context a=1 with metadata a=2 gives a=2.
        return (sharedContextManager.contextData + metaData)
            .toMutableMap()
            .let {
                with(TealiumMetaDataMapper) { it.applyVelocityId(config, hashedOnly = false) }
            }
    }

    private fun buildLinkEvent(eventName: String, metaData: Map<String, Any>): TealiumEvent {
        return TealiumEvent(eventName, enrichData(metaData))
    }

    private fun buildViewEvent(eventName: String, metaData: Map<String, Any>): TealiumView {
        return TealiumView(eventName, enrichData(metaData))
    }

    override fun flush() {
        tealium.sendQueuedDispatches()
    }

    override fun trackEvent(trackingState: String, metaData: Map<String, Any>) {
        if (lastTrackingState != trackingState) {
            lastTrackingState = trackingState

            // Checked on the raw metadata before mapping, so an element name that the mapper adds
            // does not change it.
            val isSpinner = (metaData["ev.eventElementName"] as CharSequence?).isNullOrEmpty()

            val eventData = metaData.toMutableMap()
                .let {
                    with(TealiumMetaDataMapper) { it.addEventFields(config, trackingState, EventAction.View.value) }
                }
                .apply {
                    // Written after addEventFields, so these two keys hold the View value whatever
                    // that call set.
                    put("ev.eventState", EventAction.View.value)
                    put("ev.eventType", EventAction.View.value)
                }
                .let { with(TealiumMetaDataMapper) { it.addUserAgent(config).normalizeLegacyKeys() } }

            val elementName = eventData["ev.eventElementName"] as String? ?: trackingState
            // The element name becomes the event name only outside debug and when the raw metadata
            // had one. Debug builds and spinner events use trackingState.
            val eventName = if (!analyticConfiguration.adobeConfiguration().isDebug && !isSpinner) {
                elementName
            } else {
                trackingState
            }

            val event = buildViewEvent(eventName, eventData)
            tealium.track(event)
        }
    }

    override fun trackScreen(traceId: String) {
        tealium.joinTrace(traceId)
    }

    override fun trackAction(screenName: String, trackingAction: String, metaData: Map<String, Any>) {
        val actionData = metaData.toMutableMap()

        // A caller-supplied event type is kept, and Link is only the default.
        if (!actionData.containsKey("ev.eventType")) {
            actionData["ev.eventType"] = EventAction.Link.value
        }

        val eventData = with(TealiumMetaDataMapper) { actionData.addEventFields(config, screenName, trackingAction).addUserAgent(config).normalizeLegacyKeys() }

        val event = buildLinkEvent(
            eventData["ev.eventElementName"] as String? ?: trackingAction,
            eventData
        )

        tealium.track(event)
    }
}
