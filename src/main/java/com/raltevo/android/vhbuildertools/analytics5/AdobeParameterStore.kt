/*
 * Collects tracking parameters in memory: track merges each map in, and flush empties the map.
 */
package com.raltevo.android.vhbuildertools.analytics5

import com.raltevo.android.vhbuildertools.tracking.AdobeTracker
import com.raltevo.android.vhbuildertools.analytics4.EventTracker

class AdobeParameterStore(private val adobeAnalytic: AdobeTracker) : EventTracker {

    private val parameters = mutableMapOf<String, Any>()

    override fun flush() {
        parameters.clear()
    }

    override fun track(qpParameter: Map<String, String>) {
        // A repeated key keeps its latest value.
        parameters.putAll(qpParameter)
    }
}
