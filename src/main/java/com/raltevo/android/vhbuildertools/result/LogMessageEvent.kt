package com.raltevo.android.vhbuildertools.result

import com.raltevo.android.vhbuildertools.callback2.CallbackPayload

/** A breadcrumb message for the crash reports. */
data class LogMessageEvent(val message: String) : CallbackPayload()
