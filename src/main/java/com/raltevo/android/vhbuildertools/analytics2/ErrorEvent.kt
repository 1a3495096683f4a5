package com.raltevo.android.vhbuildertools.analytics2

import com.raltevo.android.vhbuildertools.callback2.CallbackPayload

/** A handled error with the data that describes where it happened. */
data class ErrorEvent(
    val throwable: Throwable,
    val data: Map<String, Any?>
) : CallbackPayload()
