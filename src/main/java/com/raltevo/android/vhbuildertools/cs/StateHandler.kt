package com.raltevo.android.vhbuildertools.cs

import com.raltevo.android.vhbuildertools.adobe.AdobeState

/** Sends a screen-state event to Adobe. */
interface StateHandler {
    fun handleState(state: AdobeState)
}
