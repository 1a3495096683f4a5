/*
 * Analytics event that names an Adobe state and carries its data values.
 */
package com.raltevo.android.vhbuildertools.adobe

import com.raltevo.android.vhbuildertools.analytics.AdobeTrackingEvent

data class AdobeState(
    val state: String,
    val data: Map<String, Any?>
) : AdobeTrackingEvent()
