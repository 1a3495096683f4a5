package com.raltevo.android.vhbuildertools.cs

import com.raltevo.android.vhbuildertools.adobe.AdobeAction

/** Sends an action event to Adobe. */
interface ActionHandler {
    fun handleAction(action: AdobeAction)
}
