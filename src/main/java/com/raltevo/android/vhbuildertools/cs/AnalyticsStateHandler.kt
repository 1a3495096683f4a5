/*
 * Forwards each AdobeState to Adobe MobileCore as a tracked analytics state with its data.
 */
package com.raltevo.android.vhbuildertools.cs

import com.adobe.marketing.mobile.MobileCore
import com.raltevo.android.vhbuildertools.adobe.AdobeState

class AnalyticsStateHandler : StateHandler {
    override fun handleState(state: AdobeState) =
        MobileCore.trackState(state.state, state.data)
}
