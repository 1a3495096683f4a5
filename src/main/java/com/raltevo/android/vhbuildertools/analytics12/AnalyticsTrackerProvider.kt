/*
 * Picks an analytics tracker for a module: Tealium modules get one from TealiumTrackerFactory, and
 * Adobe modules get a NoOpAnalyticsListener. trackerFor builds a new tracker on every call and
 * stores it in the map under its module, replacing any earlier entry.
 */
package com.raltevo.android.vhbuildertools.analytics12

import com.raltevo.android.vhbuildertools.analytics6.NoOpAnalyticsListener
import com.raltevo.android.vhbuildertools.analytics11.AnalyticsModule
import com.raltevo.android.vhbuildertools.tealium2.TealiumTrackerFactory
import com.raltevo.android.vhbuildertools.instance.AnalyticInstance as AnalyticsTracker

object AnalyticsTrackerProvider {

    private val trackers = mutableMapOf<AnalyticsModule, AnalyticsTracker>()

    private fun buildTracker(analyticsService: AnalyticsModule): AnalyticsTracker {
        // Without an else branch, this when covers each module subtype, so a new subtype needs its
        // own branch here.
        return when (analyticsService) {
            is AnalyticsModule.TealiumAnalyticsModule -> TealiumTrackerFactory().createTracker(analyticsService)
            is AnalyticsModule.AdobeAnalyticsModule -> NoOpAnalyticsListener()
        }
    }

    fun trackerFor(analyticsService: AnalyticsModule): AnalyticsTracker {
        val tracker = buildTracker(analyticsService)
        trackers[analyticsService] = tracker
        return tracker
    }
}
