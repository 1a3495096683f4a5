/*
 * Marker that carries a named event type with extra attributes to record alongside it.
 */
package com.raltevo.android.vhbuildertools.nm

import com.raltevo.android.vhbuildertools.base.BaseMarker

data class NewRelicEvent(
	val type: String, val additionalAttributes: Map<String, Any>
) : BaseMarker()
