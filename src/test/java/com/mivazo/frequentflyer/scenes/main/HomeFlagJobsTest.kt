package com.mivazo.frequentflyer.scenes.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.adobe.marketing.mobile.Target
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.VelocityApp
import com.mivazo.frequentflyer.scenes.compose.offer_list.NBAOffersVerticalListActivity
import com.mivazo.frequentflyer.scenes.maintenance.MaintenanceActivity
import com.mivazo.frequentflyer.stubs.BackendStandIn
import com.raltevo.android.vhbuildertools.dashboard.HomePresenter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Issue 10's jobs that the servers switch on, from the app's start as member 2100000001: the next best
 * action list (remote config's nextBestAction) and maintenance (the maintenanceMode toggle that Target serves).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFlagJobsTest {

    /** The Target mbox of the feature toggles, as the app's settings name it. */
    private val toggles = "app-feature-flags"

    /** Each start here is a new process on a device: the presenter's process-wide flag starts unset. */
    @Before
    fun newProcess() = HomePresenter.offersLoadStarted.set(false)

    @After
    fun takeDownTargetActivities() = Target.setActivity(toggles, null)

    private fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun composeRoots(view: View): List<RootForTest> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun SemanticsNode.click(): Activity {
        config[SemanticsActions.OnClick].action!!.invoke()
        return AppStart.settle()
    }

    /** The remote config server's values, with the next best action switched on. */
    private fun nbaOn(): Map<String, String> {
        val config = JSONObject(BackendStandIn::class.java.getResource("/remote-config.json")!!.readText()).getJSONObject("config")
        return mapOf("config" to config.put("nextBestAction", JSONObject().put("isFeatureEnabled", true)).toString())
    }

    private fun home() = AppStart.activities.filterIsInstance<MainActivity>().last()

    @Test
    fun nbaBucketOpensItsOffersList() {
        AppStart.run(member = true, remoteConfig = nbaOn())
        val list = nodes(home()).first { "Nba earn title" in it.texts() }.click()
        val texts = AppStart.texts(list.window.decorView)
        // The earn bucket holds the member's pending 7-Eleven linking task; its offer comes from AEM's offers,
        // which the earn tab syncs: not yet visited, so the list shows its empty state, whose button closes it.
        assertTrue(texts.toString(), list is NBAOffersVerticalListActivity && "Earn offers title" in texts && "Empty state title" in texts)
        nodes(list).first { "Empty state button label" in it.texts() }.click()
        assertTrue(list.isFinishing)
    }

    @Test
    fun nbaSwitchedOffShowsNoBuckets() {
        AppStart.run(member = true)
        assertTrue(nodes(home()).none { "Nba earn title" in it.texts() })
    }

    /** The remote config server's feature flags, with [id] switched on. */
    private fun flagOn(id: String) = mapOf("feature_flags" to """{"featureFlags":[{"featureId":"$id","isEnabled":true}]}""")

    @Test
    fun remoteFeatureFlagReachesTheDashboard() {
        AppStart.run(member = true, remoteConfig = flagOn("wrangler"))
        val texts = AppStart.texts(home().window.decorView)
        // Pay with points' card shows once the start has saved the remote flags where the dashboard reads them.
        assertTrue(texts.toString(), "No card title" in texts)
    }

    private fun maintenance(enabled: Boolean, endDate: String = "") =
        """{"featureToggles":[{"key":"maintenanceMode","value":{"enabled":$enabled,"platform":"android","endDate":"$endDate","metaData":"Back soon after maintenance"}}]}"""

    /**
     * The app comes to the foreground: a device's process lifecycle calls onAppStart as the first screen resumes,
     * which has the app ask Target for its toggles. Robolectric creates no manifest provider, so the process
     * lifecycle doesn't start here: the test calls it.
     */
    private fun toForeground(): Activity {
        ApplicationProvider.getApplicationContext<VelocityApp>().onAppStart()
        return AppStart.settle()
    }

    @Test
    fun maintenanceModeShowsItsScreenUntilItEnds() {
        Target.setActivity(toggles, maintenance(enabled = true))
        AppStart.run(member = true)
        val screen = toForeground()
        assertTrue(AppStart.texts(screen.window.decorView).toString(),
            screen is MaintenanceActivity && "Back soon after maintenance" in AppStart.texts(screen.window.decorView))
        Target.setActivity(toggles, maintenance(enabled = false))
        toForeground()
        // The router first reads the remote feature flags, whose fetch (no server here) takes its own time.
        fun routedOn() = AppStart.activities.dropWhile { it !is MaintenanceActivity }.any { it is MainActivity }
        assertTrue(AppStart.activities.toString(), generateSequence { AppStart.settle() }.take(5).any { routedOn() })
    }

    @Test
    fun maintenancePastItsEndDateLeavesTheAppOpen() {
        Target.setActivity(toggles, maintenance(enabled = true, endDate = "2020-01-01 00:00"))
        AppStart.run(member = true)
        assertTrue(toForeground() !is MaintenanceActivity && toggles in Target.getRequestedMboxes())
        assertEquals(0, AppStart.activities.filterIsInstance<MaintenanceActivity>().size)
    }
}
