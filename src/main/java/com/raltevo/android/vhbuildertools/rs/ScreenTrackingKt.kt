/*
 * Sends one screen-view analytics event through AnalyticsTracker when the composable enters
 * composition, tagged with the product chosen by isVA2.
 */
package com.raltevo.android.vhbuildertools.rs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import com.raltevo.android.vhbuildertools.analytics3.DfkAnalyticEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackType

@Composable
fun trackScreen(
    screenName: String,
    isVA2: Boolean,
    metadata: Map<String, Any?> = mutableMapOf()
) {
    // Keyed on Unit, the effect runs once per entry into composition; later changes to screenName
    // or metadata do not send again.
    DisposableEffect(Unit) {
        val product = AnalyticsTracker.productFor(isVA2)
        val event = DfkAnalyticEvent(
            screenName = screenName,
            trackType = TrackType.TrackState,
            additionalMetaData = metadata.mapValues { it.value.toString() }.toMutableMap(),
            appName = product
        )
        AnalyticsTracker.trackEvent(event)
        object : DisposableEffectResult {
            override fun dispose() {}
        }
    }
}
