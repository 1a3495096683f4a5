/*
 * Holds a trace id, whether its dialog is shown, and an update callback.
 */
package com.raltevo.android.vhbuildertools.developeroptions

data class TealiumTraceId(
    val traceId: String = "",
    val isDialogShown: Boolean = false,
    val updateTraceId: (String) -> Unit = {}
)
