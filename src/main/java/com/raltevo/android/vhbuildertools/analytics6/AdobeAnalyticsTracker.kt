package com.raltevo.android.vhbuildertools.analytics6

import com.raltevo.android.vhbuildertools.adobe.AdobeAction
import com.raltevo.android.vhbuildertools.adobe.AdobeState
import com.raltevo.android.vhbuildertools.config.AnalyticConfiguration
import com.raltevo.android.vhbuildertools.analyticsconfig.AnalyticsFlags
import com.raltevo.android.vhbuildertools.tealium.OfferAction
import com.raltevo.android.vhbuildertools.sharedcontext.SharedContextManager
import com.raltevo.android.vhbuildertools.analyticsservice.AnalyticsService
import com.raltevo.android.vhbuildertools.tealium.TealiumMetaDataMapper
import com.raltevo.android.vhbuildertools.tealium3.toTealiumAttributes
import com.raltevo.android.vhbuildertools.tracking.AdobeTracker

class AdobeAnalyticsTracker(
    private val adobeAnalytic: AdobeTracker,
    private val analyticConfiguration: AnalyticConfiguration,
    private val sharedContextManager: SharedContextManager
) : AnalyticsService {

    private val reportSuite = analyticConfiguration.adobeConfiguration().analyticsId
    private var currentScreen: String? = null

    // Initialized eagerly when the tracker is created.
    init {
        analyticConfiguration.adobeConfiguration()
    }

    /**
     * Enriches event data with shared context and audience data.
     * Shared context and audience data override event data with the same keys.
     */
    private fun enrichWithContext(data: Map<String, String>): Map<String, String> {
        // Later putAll calls overwrite earlier keys, so audience data beats shared context, and
        // both beat event data.
        val enriched = data.toMutableMap()

        // Add shared context
        enriched.putAll(sharedContextManager.contextData)

        // Add audience-derived attributes and tealiumAudiences
        enriched.putAll(buildAudienceData())

        return with(TealiumMetaDataMapper) { enriched.applyVelocityId(reportSuite, true) }
    }

    /**
     * Builds attributes and comma-delimited audience list from the SharedContextManager audience state.
     */
    private fun buildAudienceData(): Map<String, String> {
        // Reads the audience state once, so the attributes and the audience list come from the
        // same snapshot.
        val snapshot = sharedContextManager.audienceState().value
        val attributes = snapshot.toTealiumAttributes()
        val attrMap = attributes.toAttributeMap()

        // Audience ids with "virgin_main_" replaced by "a"
        val audiences = (snapshot.audiences?.keys ?: emptySet())
            .joinToString(",") { id -> id.replace("virgin_main_", "a") }

        // page.tealiumAudiences goes in after the attributes, so it replaces any attribute with
        // that key. For example, ids "virgin_main_12" and "x" give "a12,x". No audiences gives an
        // empty string.
        return LinkedHashMap<String, String>().apply {
            putAll(attrMap)
            put("page.tealiumAudiences", audiences)
        }
    }

    override fun trackAction(screenName: String, action: String, additionalData: Map<String, String>) {
        // Default the event type to Link
        val data = additionalData.toMutableMap()
        // An eventType from the caller is kept. Only a missing one defaults to Link.
        if (!data.containsKey("ev.eventType")) {
            data["ev.eventType"] = OfferAction.Link.value
        }

        val withEventFields = with(TealiumMetaDataMapper) { data.addEventFields(reportSuite, screenName, action) }
        val withUserAgent = with(TealiumMetaDataMapper) { withEventFields.addUserAgent(reportSuite) }
        val finalData = with(TealiumMetaDataMapper) { withUserAgent.normalizeLegacyKeys() }

        val eventName = finalData["ev.eventElementName"] ?: action
        adobeAnalytic.track(
            AdobeAction(action = eventName, data = enrichWithContext(finalData))
        )
    }

    override fun setVisitorId(value: String) {
        sharedContextManager.put("adobe.visitorId", value)
    }

    override fun trackScreen(screen: String, additionalData: Map<String, String>) {
        // Repeated calls for the same screen are dropped. Only a change of screen is tracked, and
        // currentScreen is updated before tracking.
        if (currentScreen != screen) {
            currentScreen = screen
            val elementName = additionalData["ev.eventElementName"]
            // Checked on the caller's data before mapping, so a name added by the mapper does not
            // count as supplied.
            val processedDataNoEID = elementName.isNullOrEmpty()
            // View tracking: event fields, user agent and key normalization
            val data = additionalData.toMutableMap()
            val withEventFields = with(TealiumMetaDataMapper) { data.addEventFields(reportSuite, screen, OfferAction.View.value) }
            // Forces View state and type after the event fields are added, overriding any caller
            // values.
            withEventFields["ev.eventState"] = OfferAction.View.value
            withEventFields["ev.eventType"] = OfferAction.View.value
            val withUserAgent = with(TealiumMetaDataMapper) { withEventFields.addUserAgent(reportSuite) }
            val finalData = with(TealiumMetaDataMapper) { withUserAgent.normalizeLegacyKeys() }

            // Use the event element name when the flag is set or the caller supplied one;
            // otherwise fall back to the screen name.
            val eventName = finalData["ev.eventElementName"] ?: screen
            val trackState = if (AnalyticsFlags.isEnabled(reportSuite) || !processedDataNoEID) {
                eventName
            } else {
                screen
            }

            adobeAnalytic.track(
                AdobeState(state = trackState, data = enrichWithContext(finalData))
            )
        }
    }

    companion object {
    }
}
