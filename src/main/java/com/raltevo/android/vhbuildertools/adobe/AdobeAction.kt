/*
 * Analytics event that names an Adobe action and carries its data values.
 */
package com.raltevo.android.vhbuildertools.adobe

import com.raltevo.android.vhbuildertools.analytics.AdobeTrackingEvent

data class AdobeAction(
    val action: String,
    val data: Map<String, Any?>
) : AdobeTrackingEvent()
