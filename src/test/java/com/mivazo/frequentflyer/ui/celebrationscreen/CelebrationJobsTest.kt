package com.mivazo.frequentflyer.ui.celebrationscreen

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.R
import com.mivazo.frequentflyer.VelocityApp
import com.mivazo.frequentflyer.scenes.onboarding.notification.NotificationSplashActivity
import com.mivazo.frequentflyer.stubs.BackendStandIn
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Home's gamified onboarding tasks and the celebration of a task done, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CelebrationJobsTest {

    private fun celebrate(state: CelebrationStates, start: Boolean = true): Activity {
        if (start) AppStart.run(member = true)
        val home = AppStart.activities.filterIsInstance<MainActivity>().last()
        // As home's showCelebration starts it for a first activated offer.
        CelebrationActivity.start(home, state, Celebration(title = "Well done, Alex", description = "100 points", taskCodeString = "FIRSTOFFER"))
        return AppStart.settle()
    }

    /** Taps [text], waiting for it: the task cards load off the main thread. */
    private fun tap(activity: Activity, text: String) = AppStart.await(text) {
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.getOrNull(SemanticsActions.OnClick) != null }
    }.config[SemanticsActions.OnClick].action!!.let { it(); Unit }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A success shows its title and points; Continue closes it. */
    @Test
    fun successCelebrationShowsAndContinues() {
        val celebration = celebrate(CelebrationStates.SUCCESS)
        val texts = AppStart.texts(celebration.window.decorView)
        assertTrue(texts.toString(), celebration is CelebrationActivity && "Well done, Alex" in texts && "Continue" in texts)
        tap(celebration, "Continue")
        AppStart.settle()
        assertTrue(celebration.isFinishing)
    }

    /** Try again re-checks the task: done, its success shows; refused (its points already earned), the error banner. */
    @Test
    fun retryCelebrationTriesTheTaskAgain() {
        val first = celebrate(CelebrationStates.RETRY)
        tap(first, "Try again")
        repeat(3) { AppStart.settle() }
        assertTrue(AppStart.texts(first.window.decorView).toString(), "You're all set, Alex" in AppStart.texts(first.window.decorView))
        val celebration = celebrate(CelebrationStates.RETRY, start = false)
        tap(celebration, "Try again")
        repeat(3) { AppStart.settle() }
        val texts = AppStart.texts(celebration.window.decorView)
        assertTrue(texts.toString(), "Still no luck. Please try again in a moment." in texts)
    }

    /** The remote config server's values, with gamified onboarding on since [start] (member one joined on 2019-03-01). */
    private fun gamifiedOnboardingOn(start: String = "2019-01-01"): Map<String, String> {
        val config = JSONObject(BackendStandIn::class.java.getResource("/remote-config.json")!!.readText()).getJSONObject("config")
        config.getJSONObject("gamifiedOnboarding").put("isFeatureEnabled", true).put("featureStartDate", start)
        return mapOf("config" to config.toString())
    }

    /** Home's notification task card opens the splash; Allow, granted, completes the task: its points, celebrated. */
    @Test
    fun notificationTaskCardEarnsItsPoints() {
        // A device where the app may not post notifications yet, as on Android 13 before the member allows them.
        val app = ApplicationProvider.getApplicationContext<VelocityApp>()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AppStart.run(member = true, remoteConfig = gamifiedOnboardingOn())
        val home = AppStart.activities.filterIsInstance<MainActivity>().last()
        tap(home, "Turn on notifications")
        val splash = AppStart.settle()
        assertTrue(AppStart.activities.toString(), splash is NotificationSplashActivity)
        shadowOf(splash.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        splash.findViewById<View>(R.id.progressAction)!!.performClick()
        repeat(5) { if (!splash.isFinishing) AppStart.settle() }
        val celebration = AppStart.settle()
        val texts = AppStart.texts(celebration.window.decorView)
        assertTrue(AppStart.activities.toString() + texts, celebration is CelebrationActivity && "Well done Alex, your notifications are on" in texts)
        assertEquals(52440, app.useCaseFactory.fetchAccountSummary(true).blockingFirst().points)
    }

    /** A member who joined before the tasks started gets no task cards. */
    @Test
    fun memberWhoJoinedBeforeTheTasksStartedHasNoTaskCards() {
        shadowOf(ApplicationProvider.getApplicationContext<VelocityApp>().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AppStart.run(member = true, remoteConfig = gamifiedOnboardingOn(start = "2019-03-02"))
        val texts = AppStart.texts(AppStart.activities.filterIsInstance<MainActivity>().last().window.decorView)
        assertTrue(texts.toString(), "52,340" in texts && texts.none { it in listOf("Turn on notifications", "Like a brand", "Activate an offer", "Pin a trip") })
    }

    /** Whether the Compose text [text] is on screen: a hidden bottom sheet keeps its content composed below the screen. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun shown(activity: Activity, text: String) = composeRoots(activity.window.decorView).any { root ->
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).any { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && node.boundsInRoot.top < (root as View).height
        }
    }

    /** The app-download bonus (feature flag appDownloadBonusPoints): home offers it in its welcome sheet; Continue awards its 100 points, earned. */
    @Test
    fun appDownloadBonusIsAwardedFromHome() {
        AppStart.run(member = true, remoteConfig = mapOf("feature_flags" to """{"featureFlags":[{"featureId":"appDownloadBonusPoints","isEnabled":true}]}"""))
        val home = AppStart.activities.filterIsInstance<MainActivity>().last()
        assertTrue(AppStart.texts(home.window.decorView).toString(), shown(home, "Welcome to the app") && !shown(home, "Well done Alex"))
        tap(home, "Continue")
        AppStart.settle()
        assertTrue(AppStart.texts(home.window.decorView).toString(), shown(home, "Well done Alex") && !shown(home, "Welcome to the app"))
        assertEquals(52440, ApplicationProvider.getApplicationContext<VelocityApp>().useCaseFactory.fetchAccountSummary(true).blockingFirst().points)
    }
}
