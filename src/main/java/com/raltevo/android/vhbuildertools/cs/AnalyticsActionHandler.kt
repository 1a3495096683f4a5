/*
 * Forwards each AdobeAction to Adobe MobileCore as a tracked analytics action with its data.
 */
package com.raltevo.android.vhbuildertools.cs

import com.adobe.marketing.mobile.MobileCore
import com.raltevo.android.vhbuildertools.adobe.AdobeAction

class AnalyticsActionHandler : ActionHandler {
    override fun handleAction(action: AdobeAction) =
        MobileCore.trackAction(action.action, action.data)
}
