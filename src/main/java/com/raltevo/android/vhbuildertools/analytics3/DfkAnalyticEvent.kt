package com.raltevo.android.vhbuildertools.analytics3

import com.raltevo.android.vhbuildertools.ir.AnalyticsConfig
import com.raltevo.android.vhbuildertools.tealium.OfferAction

/**
 * DFK Analytic Event
 *
 * Data class representing an analytic event to be tracked.
 *
 * @property screenName name of screen on which this event occurred.
 * @property trackType to differentiate if Action or State event
 * @property contextualInfo additional information that may help to define the event.
 * @property additionalMetaData to allow for additional event specific tagging.
 * @property appName name of the application currently in use. [AnalyticsConfig]
 */
data class DfkAnalyticEvent(
    val screenName: String,
    val trackType: TrackType,
    private val contextualInfo: List<Any> = emptyList(),
    val additionalMetaData: MutableMap<String, String> = mutableMapOf(),
    private val appName: AnalyticsConfig = AnalyticsConfig.VFF,
) {
    /** The sign-in view model's names: the product as isVaState, the metadata as contextData. */
    constructor(
        screenName: String,
        trackType: TrackType,
        contextualInfo: List<Any> = emptyList(),
        isVaState: AnalyticsConfig,
        contextData: Map<String, Any> = emptyMap(),
    ) : this(screenName, trackType, contextualInfo, contextData.mapValuesTo(mutableMapOf()) { it.value.toString() }, isVaState)

    /**
     * Runs after all properties are set. It writes into the caller's own map, and built keys
     * overwrite any caller entries with the same name.
     */
    init {
        additionalMetaData.putAll(buildMetaData())
    }

    /**
     * For example, app value "A", screen "Home" and action "tap" give "A:Home:tap".
     */
    private fun buildEventName(): String {
        return "${appName.value}:${screenName}:${buildEventAction()}"
    }

    private fun buildEventAction(): String {
        return when (trackType) {
            is TrackType.TrackAction -> trackType.dfkTrackAction.value
            TrackType.TrackState -> OfferAction.View.value
        }
    }

    fun buildEventElementName(): String {
        // With no context there is no trailing colon. Otherwise items are joined by their toString
        // with "-", so [2, "x"] adds ":2-x".
        if (contextualInfo.isEmpty()) {
            return buildEventName()
        }
        return "${buildEventName()}:${contextualInfo.joinToString(separator = "-")}"
    }


    fun buildMetaData(): MutableMap<String, String> {
        val metaData = mutableMapOf(
            "page.pageName" to screenName,
            "ev.eventScreen" to screenName,
            "ev.eventName" to buildEventName(),
            "ev.eventElementName" to buildEventElementName(),
            "ev.vaMetaDataVersion" to "3"
        )

        // The sealed type makes this exhaustive. Both branches set "ev.eventType", and state
        // events use View for both state and type.
        when (trackType) {
            is TrackType.TrackAction -> {
                metaData["ev.eventType"] = OfferAction.Link.value
                metaData["ev.eventAction"] = trackType.dfkTrackAction.value
            }

            TrackType.TrackState -> {
                metaData["ev.eventState"] = OfferAction.View.value
                metaData["ev.eventType"] = OfferAction.View.value
            }
        }

        return metaData
    }

}
