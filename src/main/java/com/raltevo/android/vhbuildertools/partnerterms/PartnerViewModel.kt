/*
 * Turns partner events into field-change analytics by matching the event type and forwarding its
 * values to trackFieldChanged.
 */
package com.raltevo.android.vhbuildertools.partnerterms

import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2

class PartnerViewModel(
    private val analyticsProvider: AnalyticsTracker2,
) : ViewModel() {

    private fun trackEvent(fieldName: String, fieldValue: String) {
        analyticsProvider.trackFieldChanged(fieldName, fieldValue)
    }

    fun handleEvent(event: PartnerEvent) {
        // The name becomes the field name and the category the field value, so PartnerDetails("A",
        // "B") records field A with value B.
        when (event) {
            is PartnerEvent.PartnerDetails -> trackEvent(event.partnerName, event.category)
        }
    }
}
