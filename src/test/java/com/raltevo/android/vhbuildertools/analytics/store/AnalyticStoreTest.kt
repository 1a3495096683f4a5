package com.raltevo.android.vhbuildertools.analytics.store

import com.adobe.marketing.mobile.MobileCore
import com.raltevo.android.vhbuildertools.adobe.AdobeAction
import com.raltevo.android.vhbuildertools.adobe.AdobeState
import com.raltevo.android.vhbuildertools.cs.AnalyticsActionHandler
import com.raltevo.android.vhbuildertools.cs.AnalyticsStateHandler
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticStoreTest {

    @Test
    fun actionsAndStatesReachAdobeAsTheirOwnKind() {
        val store = AnalyticStore(AnalyticsActionHandler(), AnalyticsStateHandler())
        // Counting the calls first lets the assertions ignore any calls recorded earlier in the
        // same run.
        val before = MobileCore.getCalls().size

        store.track(AdobeState("home", mapOf("ev.eventType" to "View")))
        store.track(AdobeAction("aurora:app:points", mapOf("ev.eventType" to "Link")))

        val calls = MobileCore.getCalls().drop(before)
        assertEquals(listOf("state" to "home", "action" to "aurora:app:points"), calls.map { it.kind to it.name })
        assertEquals("Link", calls[1].data["ev.eventType"])
    }
}
