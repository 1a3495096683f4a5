package com.raltevo.android.vhbuildertools.analytics7

import android.view.View
import android.view.ViewGroup
import com.adobe.marketing.mobile.MobileCore
import com.google.android.material.tabs.TabLayout
import com.mivazo.frequentflyer.AppStart
import com.raltevo.android.vhbuildertools.tealium3.TealiumConfiguration
import com.tealium.core.Tealium
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The analytics that a job sends, from the app's start: through the app's tracker (analytics7/AnalyticsTracker) and its
 * composite of reporters to the Adobe SDK's stand-in (MobileCore) and Tealium's (the instance the app creates).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalyticsJobsTest {

    private fun tabs(view: View): TabLayout? = view as? TabLayout
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { tabs(group.getChildAt(it)) } }

    /** A member's tap on the Offers tab reaches Adobe and Tealium as a navigation event from home to offers. */
    @Test
    fun tabTapReachesAdobeAndTealium() {
        val screen = AppStart.run(member = true)
        val adobeBefore = MobileCore.getCalls().size
        val tealium = Tealium[TealiumConfiguration().instanceName]!!
        val tealiumBefore = tealium.dispatches.size

        tabs(screen.activity.window.decorView)!!.getTabAt(2)!!.view.performClick()
        AppStart.settle()

        val adobe = MobileCore.getCalls().drop(adobeBefore).single { it.data["tab_selected"] == "offers" }
        assertEquals("action" to "aurora:app:navigation", adobe.kind to adobe.name)
        assertEquals("home", adobe.data["previous_screen"])
        val sent = tealium.dispatches.drop(tealiumBefore).map { it.payload() }.single { it["tab_selected"] == "offers" }
        assertEquals("home", sent["previous_screen"])
    }
}
