package com.raltevo.android.vhbuildertools.result

import com.raltevo.android.vhbuildertools.callback2.CallbackPayload

/** A key and value that crash reports carry from now on. */
data class CustomKeyEvent(val key: String, val value: String) : CallbackPayload()
