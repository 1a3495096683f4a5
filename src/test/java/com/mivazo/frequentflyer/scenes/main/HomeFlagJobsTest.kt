package com.mivazo.frequentflyer.scenes.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import com.adobe.marketing.mobile.Target
import com.google.android.material.tabs.TabLayout
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.VelocityApp
import com.mivazo.frequentflyer.common.model.OfferFilterType
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
import com.mivazo.frequentflyer.scenes.compose.offer_list.NBAOffersVerticalListActivity
import com.mivazo.frequentflyer.scenes.maintenance.MaintenanceActivity
import com.mivazo.frequentflyer.scenes.offers.alloffers.ViewAllOffersActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import com.mivazo.frequentflyer.stubs.BackendStandIn
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.dashboard.HomePresenter
import com.raltevo.android.vhbuildertools.fragments.OffersFragment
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
 * The home jobs that the servers switch on, from the app's start as member 2100000001: the next best
 * action list (remote config's nextBestAction) and maintenance (the maintenanceMode toggle that Target serves).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFlagJobsTest {

    /** The Target mbox of the feature toggles, as the app's settings name it. */
    private val toggles = "app-feature-flags"

    /** Each start here is a new process on a device: the presenter's process-wide flag starts unset. */
    @Before
    fun newProcess() {
        HomePresenter.offersLoadStarted.set(false)
        // The app's store and data store, each kept once opened, open afresh in the new process's files.
        VelocityLocalDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val dataStore = Class.forName("com.raltevo.android.vhbuildertools.datetime.ContextHelper").getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)
        dataStore.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(dataStore, null)
    }

    @After
    fun takeDownTargetActivities() {
        Target.setActivity(toggles, null)
        Target.setActivity("Nba earn key", null)
    }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun composeRoots(view: View): List<RootForTest> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first tappable node of [activity] that [match]es, waited for: lists and cards load off the main thread. */
    private fun node(activity: Activity, match: (SemanticsNode) -> Boolean) = AppStart.await("node") { nodes(activity).firstOrNull(match) }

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

    /** The home tab's For You bucket of this title, tapped: the offers list it opens. */
    private fun openBucket(title: String) = node(home()) { title in it.texts() }.click()

    /** Opens a tab of the main screen, as a tap on the tab strip does. */
    private fun tab(position: Int) {
        home().findViewById<TabLayout>(ResourceIds.tabLayoutId)!!.getTabAt(position)!!.select()
        AppStart.settle()
    }

    /** The NBA offers come with AEM's offers, which the earn tab syncs into the app's store as it opens. */
    private fun throughTheEarnTab() {
        tab(2)
        tab(0)
    }

    @Test
    fun nbaBucketOpensItsOffersList() {
        AppStart.run(member = true, remoteConfig = nbaOn())
        val list = openBucket("Earn points")
        val texts = AppStart.texts(list.window.decorView)
        // The earn bucket holds the member's pending linking task; its offer comes with AEM's offers, which
        // the earn tab syncs: not yet visited, so the list shows its empty state, whose button closes it.
        assertTrue(texts.toString(), list is NBAOffersVerticalListActivity && "Earn" in texts && "You're all caught up" in texts)
        node(list) { "Done" in it.texts() }.click()
        assertTrue(list.isFinishing)
    }

    /** Target's content for the earn bucket's mbox: a seed offer beside the member's pending linking task. */
    private fun earnBucketServed() = Target.setActivity("Nba earn key", """{"offerIds":["harbour-hotels-stay"]}""")

    @Test
    fun nbaOfferOpensItsCta() {
        earnBucketServed()
        AppStart.run(member = true, remoteConfig = nbaOn())
        throughTheEarnTab()
        val list = openBucket("Earn points")
        assertTrue(AppStart.texts(list.window.decorView).containsAll(listOf("Link fuel rewards", "Stay at Harbour Hotels")))
        val page = node(list) { "Stay at Harbour Hotels" in it.texts() }.click()
        assertTrue(page is VelocityWebViewActivity && list.isFinishing)
        assertEquals("http://127.0.0.1:8089/redeem/harbour-hotels", page.intent.getStringExtra(VelocityWebViewActivity.EXTRA_URL))
    }

    /** The earn bucket with a seed offer that moves the main screen (its CTA: explore, rewards store, bonus offers). */
    private fun bucketServed(offerId: String) = Target.setActivity("Nba earn key", """{"offerIds":["$offerId"]}""")

    private fun mainTab() = home().findViewById<TabLayout>(ResourceIds.tabLayoutId)!!.selectedTabPosition

    /** The offers tab's own tab strip: 0 bonus offers, 2 the rewards store. */
    private fun offersTab() = home().supportFragmentManager.fragments.filterIsInstance<OffersFragment>().single()
        .requireView().findViewById<TabLayout>(ResourceIds.tabLayout)!!.selectedTabPosition

    /** From the start, the earn bucket's offer of this title tapped: the list closes; the screen now on top. */
    private fun tapNbaOffer(offerId: String, title: String): Activity {
        bucketServed(offerId)
        AppStart.run(member = true, remoteConfig = nbaOn())
        throughTheEarnTab()
        val list = openBucket("Earn points")
        return node(list) { title in it.texts() }.click().also { assertTrue(list.isFinishing) }
    }

    @Test
    fun nbaOfferToExploreLandsOnTheExploreTab() {
        assertTrue(tapNbaOffer("coral-bay-trip", "Plan a trip to Coral Bay") is MainActivity)
        assertEquals(1, mainTab())
    }

    @Test
    fun nbaOfferToTheRewardsStoreLandsOnItInTheOffersTab() {
        // The offers tab's rewards store, opened for the offer, asks for the PIN before the store.
        assertTrue(tapNbaOffer("rewards-store-shop", "Shop the Rewards Store") is PinActivity)
        assertEquals(listOf(2, 2), listOf(mainTab(), offersTab()))
    }

    @Test
    fun nbaOfferToBonusOffersLandsOnThemInTheOffersTab() {
        // The bonus offers page lists its offers of the offer's category.
        val offers = tapNbaOffer("online-bonus-points", "Bonus points online")
        assertTrue(offers is ViewAllOffersActivity)
        assertEquals(OfferFilterType.ONLINE_SHOPPING, IntentCompat.getParcelableExtra(offers.intent, "preselected", PartnerCategory::class.java)!!.type)
        assertEquals(listOf(2, 0), listOf(mainTab(), offersTab()))
    }

    @Test
    fun dismissedNbaOfferStaysHidden() {
        earnBucketServed()
        AppStart.run(member = true, remoteConfig = nbaOn())
        throughTheEarnTab()
        val list = openBucket("Earn points")
        // The card's close button, the one tappable part inside the card.
        node(list) { "Link fuel rewards" in it.texts() }.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.click()
        val left = AppStart.texts(list.window.decorView)
        assertTrue(left.toString(), "Stay at Harbour Hotels" in left && "Link fuel rewards" !in left)
        // The header's close button, then the bucket again: the dismissal is kept.
        node(list) { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().isNotEmpty() }.click()
        val again = AppStart.texts(openBucket("Earn points").window.decorView)
        assertTrue(again.toString(), "Stay at Harbour Hotels" in again && "Link fuel rewards" !in again)
    }

    @Test
    fun bucketWithEveryOfferDismissedLeavesTheRow() {
        AppStart.run(member = true, remoteConfig = nbaOn())
        throughTheEarnTab()
        val list = openBucket("Earn points")
        node(list) { "Link fuel rewards" in it.texts() }.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.click()
        node(list) { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().isNotEmpty() }.click()
        // The row reloads off the main thread.
        AppStart.await("the row without the earn bucket") { nodes(home()).flatMap { it.texts() }.takeIf { "Earn points" !in it && "Use your points" in it } }
    }

    @Test
    fun nbaSwitchedOffShowsNoBuckets() {
        AppStart.run(member = true)
        assertTrue(nodes(home()).none { "Earn points" in it.texts() })
    }

    /** The remote config server's feature flags, with [ids] switched on. */
    private fun flagsOn(vararg ids: String) =
        mapOf("feature_flags" to ids.joinToString(",", """{"featureFlags":[""", "]}") { """{"featureId":"$it","isEnabled":true}""" })

    /** With the header rejig on (flag rejigAppHeader), the dashboard opens on its new header: the member's greeting and points. */
    @Test
    fun rejigAppHeaderShowsTheMembersGreetingAndPoints() {
        AppStart.run(member = true, remoteConfig = flagsOn("rejigAppHeader"))
        val texts = AppStart.texts(home().window.decorView)
        assertTrue(texts.toString(), texts.any { it.endsWith(", Alex") } && "52340 points" in texts)
    }

    /** Whether [text] shows on the home screen: a hidden sheet lays its content out at nothing. */
    private fun shown(text: String) = composeRoots(home().window.decorView)
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .any { text in it.texts() && !it.boundsInWindow.isEmpty }

    /** Pay with points (flag wrangler, saved from the remote flags at the start): the card opens the welcome sheet. */
    @Test
    fun payWithPointsOptInMakesTheCardRedeemable() {
        AppStart.run(member = true, remoteConfig = flagsOn("wrangler", "PwpOptedIn"))
        node(home()) { "Edit" in it.texts() }.click()
        assertTrue(shown("Pay with points"))
        node(home()) { "Turn on" in it.texts() }.click()
        assertTrue(AppStart.texts(home().window.decorView).toString(), shown("You're paying with points") && !shown("Pay with points"))
        // The redeemable card's own action opens the member's points selection.
        node(home()) { "Change points" in it.texts() }.click()
        assertTrue(shown("Before you start"))
    }

    /** The redeemable card's edit button opens the welcome sheet over the card, which stays until the member chooses. */
    @Test
    fun payWithPointsEditKeepsTheRedeemableCard() {
        AppStart.run(member = true, remoteConfig = flagsOn("wrangler", "PwpOptedIn"))
        node(home()) { "Edit" in it.texts() }.click()
        node(home()) { "Turn on" in it.texts() }.click()
        node(home()) { "Edit" in it.texts() }.click()
        assertTrue(AppStart.texts(home().window.decorView).toString(), shown("Pay with points") && shown("You're paying with points"))
    }

    @Test
    fun payWithPointsDeclinedKeepsNoCard() {
        AppStart.run(member = true, remoteConfig = flagsOn("wrangler"))
        node(home()) { "Edit" in it.texts() }.click()
        node(home()) { "Not now" in it.texts() }.click()
        assertTrue(shown("Pay with points is off") && !shown("Pay with points"))
        // The default action explains how it works.
        node(home()) { "How it works" in it.texts() }.click()
        assertTrue(AppStart.texts(home().window.decorView).toString(), shown("How paying with points works"))
    }

    /** Remote config's tab badges reach the tab strip through the data store; a badge the member cleared stays cleared. */
    @Test
    fun remoteTabBadgeShowsUntilItsTabIsOpened() {
        val badges = mapOf("tab_indicator" to """{"tabIndicatorVersion":1,"tabs":[{"hasNewContent":true,"name":"explore"}]}""")
        fun explore() = home().findViewById<TabLayout>(ResourceIds.tabLayoutId)!!.getTabAt(1)!!
        AppStart.run(member = true, remoteConfig = badges)
        assertTrue(explore().badge != null)
        explore().select()
        AppStart.settle()
        AppStart.run(member = true, remoteConfig = badges)
        assertTrue(explore().badge == null)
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

    /** The member's digital card, opened by its deep link: the app saves the card it fetches. */
    private fun cardLink(): Intent {
        val app = ApplicationProvider.getApplicationContext<VelocityApp>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rewards.example/deeplink?app=digitalCard")).setPackage(app.packageName)
        return link.setClassName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
    }

    @Test
    fun maintenanceModeShowsItsScreenUntilItEnds() {
        Target.setActivity(toggles, maintenance(enabled = true))
        AppStart.run(member = true, intent = cardLink())
        val screen = toForeground()
        val texts = AppStart.texts(screen.window.decorView)
        // The message, and the member's card as the app saved it.
        assertTrue(texts.toString(), screen is MaintenanceActivity && "Back soon after maintenance" in texts &&
            "Alex" in texts && AppStart.MEMBER in texts)
        Target.setActivity(toggles, maintenance(enabled = false))
        toForeground()
        // The router first reads the remote feature flags, whose fetch (no server here) takes its own time.
        fun routedOn() = AppStart.activities.dropWhile { it !is MaintenanceActivity }.any { it is MainActivity }
        assertTrue(AppStart.activities.toString(), generateSequence { AppStart.settle() }.take(5).any { routedOn() })
    }

    /** After the system's low-memory signal the app's jobs still run: a maintenance toggle then shows its screen. */
    @Test
    fun maintenanceModeShowsItsScreenAfterLowMemory() {
        AppStart.run(member = true)
        ApplicationProvider.getApplicationContext<VelocityApp>().onLowMemory()
        Target.setActivity(toggles, maintenance(enabled = true))
        assertTrue(AppStart.activities.toString(), toForeground() is MaintenanceActivity)
    }

    @Test
    fun maintenancePastItsEndDateLeavesTheAppOpen() {
        Target.setActivity(toggles, maintenance(enabled = true, endDate = "2020-01-01 00:00"))
        AppStart.run(member = true)
        assertTrue(toForeground() !is MaintenanceActivity && toggles in Target.getRequestedMboxes())
        assertEquals(0, AppStart.activities.filterIsInstance<MaintenanceActivity>().size)
    }
}
