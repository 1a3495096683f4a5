/*
 * Marker that carries a caught exception with extra attributes to attach to the error report.
 */
package com.raltevo.android.vhbuildertools.nm

import com.raltevo.android.vhbuildertools.base.BaseMarker

data class NewRelicError(
	val exception: Throwable, val additionalAttributes: Map<String, Any>
) : BaseMarker()
