/*
 * Forwards each amount it receives as a rewards-store analytics event that carries the value under
 * a single key.
 */
package com.raltevo.android.vhbuildertools.analytics

import com.raltevo.android.vhbuildertools.analytics10.FeatureEvent
import com.raltevo.android.vhbuildertools.analytics10.FeatureEventType
import com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics

class LoadTimeReporter(private val logger: NewRelicAnalytics) : AmountCallback {

    override fun onAmount(amount: Double) {
        // Load_Time is the only entry, so an amount of 1.5 sends data {Load_Time=1.5}.
        val dataHashMap = hashMapOf<String, Double>(
            "Load_Time" to amount
        )
        logger.trackEvent(
            FeatureEvent(
                eventType = FeatureEventType.RewardsStore,
                data = dataHashMap
            )
        )
    }
}
