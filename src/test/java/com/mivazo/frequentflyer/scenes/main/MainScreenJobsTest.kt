/*
 * Drives the main screen end to end under Robolectric. Each test starts the app through
 * AppStart.run, as a signed-in member or not, optionally with an incoming intent or Remote Config
 * values, then inspects the activities AppStart records. The private helpers walk the view tree:
 * find locates the first view of a class, tab reads the pager's page, and link builds the intent a
 * browser would deliver. AppStart.settle follows each step that posts work so the looper drains
 * before assertions, and several tests compare the class of what it returns against the expected
 * screen.
 */
package com.mivazo.frequentflyer.scenes.main

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService
import com.mivazo.frequentflyer.scenes.login.LoginActivity
import com.mivazo.frequentflyer.scenes.velocity.sunset.SunsetActivity
import com.raltevo.android.vhbuildertools.dashboard.HomePresenter
import com.raltevo.android.vhbuildertools.dashboard.VelocityFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The main screen's jobs, each from the app's start as the stand-in's signed-in member. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenJobsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Takes the last MainActivity recorded, so a later instance wins over an earlier one; last()
     * throws if none is recorded.
     */
    private fun main() = AppStart.activities.filterIsInstance<MainActivity>().last()

    /**
     * Depth-first and pre-order: a view is checked before its children, and children in index
     * order, so the first match in layout order wins; null when nothing matches.
     */
    private fun <T : View> find(type: Class<T>, view: View): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(type, view.getChildAt(it)) }
        else -> null
    }

    /**
     * The !! fails the test if the screen has no ViewPager2; the tests treat page 0 as the home
     * dashboard.
     */
    private fun tab(): Int = find(ViewPager2::class.java, main().window.decorView)!!.currentItem

    /** A link as a browser hands it on: resolved by the manifest's filters to the app's activity. */
    private fun link(url: String): Intent {
        // setPackage confines resolution to this app, so another installed handler cannot be
        // picked.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        // resolveActivity with flags 0 returns the activity whose manifest filter accepts the URL,
        // and the intent is made explicit to it; the !! fails the test when no filter matches.
        return intent.setClassName(app, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
    }

    @Test
    fun memberStartsOnMainScreenWithFourTabsOnHome() {
        AppStart.run(member = true)
        assertEquals(4, find(TabLayout::class.java, main().window.decorView)!!.tabCount)
        assertEquals(0, tab())
    }

    @Test
    fun homeDashboardShowsMembersNameAndPoints() {
        AppStart.run(member = true)
        assertTrue(main().supportFragmentManager.fragments.any { it is VelocityFragment })
        val texts = AppStart.texts(main().window.decorView)
        // The collected texts are the failure message, so a failing run shows what was actually on
        // screen.
        assertTrue(texts.toString(), texts.any { "Alex" in it } && texts.any { "52,340" in it })
    }

    @Test
    fun deepLinkSelectsItsTab() {
        AppStart.run(member = true, intent = link("https://www.rewards.example/deeplink?app=exploreTab"))
        // The exploreTab route maps to pager page 1.
        assertEquals(1, tab())
    }

    @Test
    fun unknownDeepLinkRouteLandsOnDashboard() {
        AppStart.run(member = true, intent = link("https://www.rewards.example/deeplink?app=noSuchRoute"))
        // An unrecognised route falls back to page 0 rather than failing.
        assertEquals(0, tab())
    }

    /** Closed, the main screen's home lets go of its presenter: the app-wide points events no longer hold it. */
    @Test
    fun closedHomeLetsGoOfItsPresenter() {
        AppStart.run(member = true)
        // A second MainActivity is built from the first one's intent so the test owns its
        // lifecycle; setup drives it to resumed.
        val main = Robolectric.buildActivity(MainActivity::class.java, main().intent).setup()
        AppStart.settle()
        // single() also asserts that exactly one VelocityFragment is attached.
        val presenter = main.get().supportFragmentManager.fragments.filterIsInstance<VelocityFragment>().single().presenter
        main.pause().stop().destroy()
        AppStart.settle()
        // Reflection reads the presenter's private handler and then its subscribers map, so
        // renaming either field or changing its type breaks this test.
        val handler = HomePresenter::class.java.getDeclaredField("velocityEventHandler").apply { isAccessible = true }.get(presenter)
        val subscribers = handler.javaClass.getDeclaredField("subscribers").apply { isAccessible = true }.get(handler) as Map<*, *>
        // Identity, not equality, is checked, so only this exact presenter instance counts as
        // still held.
        assertTrue(subscribers.keys.none { it === presenter })
    }

    /** Recreated as on a rotation, the main screen's pager still hands on the shown tab's restored fragment. */
    @Test
    fun recreatedMainScreenStillFindsItsShownTabsFragment() {
        AppStart.run(member = true)
        val main = Robolectric.buildActivity(MainActivity::class.java, main().intent).setup()
        AppStart.settle()
        // recreate destroys and rebuilds the activity as a configuration change would, so the
        // pager's fragments come back from saved state.
        main.recreate()
        AppStart.settle()
        val pager = find(ViewPager2::class.java, main.get().window.decorView)!!
        assertTrue((pager.adapter as TabPagerAdapter).getFragment(0) is VelocityFragment)
    }

    @Test
    fun deepLinkWithoutSessionOpensSignIn() {
        AppStart.run(member = false, intent = link("https://www.rewards.example/deeplink?app=exploreTab"))
        assertTrue(AppStart.activities.toString(), AppStart.activities.any { it is LoginActivity })
        // Both checks together prove the link was held for sign-in rather than routed to a tab.
        assertTrue(AppStart.activities.none { it is MainActivity })
    }

    /** A signed-in member's home screen checks Remote Config's sunset minimum against this device's API level (35): above it, the update screen; below it, none. */
    @Test
    fun homeGivesWayToTheUpdateScreenBelowTheSunsetMinimum() {
        // The lambda splices min into the sunset JSON: 99 is above the device's level and yields
        // SunsetActivity, while 30 is below it and leaves the main screen.
        val sunset = { min: Int -> mapOf("sunset_config" to """{"android":{"sunsetEligibility":{"minSystemVersion":$min,"minSystemVersionName":"Android $min"}}}""") }
        AppStart.run(member = true, remoteConfig = sunset(99))
        assertTrue(AppStart.activities.toString(), AppStart.activities.any { it is SunsetActivity })
        AppStart.run(member = true, remoteConfig = sunset(30))
        assertTrue(AppStart.activities.toString(), AppStart.activities.any { it is MainActivity } && AppStart.activities.none { it is SunsetActivity })
    }

    /** With the app-download bonus on, home names the member in the main screen's header, whose buttons open the status credits and the notifications. */
    @Test
    fun headerButtonsOpenStatusCreditsAndNotifications() {
        AppStart.run(member = true, remoteConfig = mapOf("feature_flags" to """{"featureFlags":[{"featureId":"appDownloadBonusPoints","isEnabled":true}]}"""))
        // Matches views by text or content description, requires exactly one shown Button
        // (single() throws otherwise), clicks it, settles and returns the front screen's simple
        // class name.
        val tap = { label: String ->
            ArrayList<View>().also { main().window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
                .single { it is Button && it.isShown }.performClick()
            AppStart.settle().javaClass.simpleName
        }
        assertEquals("StatusCreditsActivity", tap("Status credits"))
        assertEquals("NotificationSplashActivity", tap("Notifications"))
    }

    @Test
    fun pushMessagePostsNotificationThatOpensItsScreen() {
        AppStart.run(member = true)
        // The service is created directly and given a data-only message; notification_type selects
        // the screen the notification will open.
        Robolectric.buildService(VelocityFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
                mapOf("notification_type" to "statusCredits", "title" to "Nearly Gold", "_msg" to "80 credits to go")
            ).build()
        )
        // single() also asserts that exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Nearly Gold", posted.extras.getString(Notification.EXTRA_TITLE))
        // The shadow records the intents behind the PendingIntent; starting the last one replays
        // the user's tap.
        app.startActivity(shadowOf(posted.contentIntent).savedIntents.last())
        assertTrue(AppStart.activities.toString(), AppStart.settle().javaClass.simpleName == "StatusCreditsActivity")
    }

    /** Two push messages before a tap: the first one's notification still opens its own screen. */
    @Test
    fun eachOfTwoPushNotificationsOpensItsOwnScreen() {
        AppStart.run(member = true)
        val service = Robolectric.buildService(VelocityFirebaseMessagingService::class.java).create().get()
        val push = { type: String, title: String ->
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("notification_type" to type, "title" to title, "_msg" to title)).build())
        }
        push("statusCredits", "Nearly Gold")
        // The first content intent is captured before the second push; if both notifications
        // shared one PendingIntent whose extras were updated, this tap would lead to the second
        // push's screen instead.
        val first = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent
        AppStart.settle()
        push("exploreTab", "New reward flights")
        app.startActivity(shadowOf(first).savedIntents.last())
        assertTrue(AppStart.activities.toString(), AppStart.settle().javaClass.simpleName == "StatusCreditsActivity")
    }
}
