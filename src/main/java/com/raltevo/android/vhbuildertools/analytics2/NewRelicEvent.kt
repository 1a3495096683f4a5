package com.raltevo.android.vhbuildertools.analytics2

import com.raltevo.android.vhbuildertools.callback2.CallbackPayload

/**
 * An analytics event with a type and its data.
 *
 * @property type The name of this event.
 * @property data A map of key-value pairs.
 */
data class NewRelicEvent(
    val type: String,
    val data: Map<String, Any?>
): CallbackPayload()
