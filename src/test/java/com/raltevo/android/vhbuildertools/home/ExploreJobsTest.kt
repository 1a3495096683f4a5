package com.raltevo.android.vhbuildertools.home

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.scenes.destinations.DestinationsActivity
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionActivity
import com.raltevo.android.vhbuildertools.permissionprompt.PermissionPromptActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Issue 12: the explore tab, the destination globe, filters and origin, trip details and pins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreJobsTest {

    /**
     * The member opens the explore tab, which has no pins yet: adding one asks for the origin (no
     * device location here), the member picks Sydney, and the next tap opens the destinations.
     */
    @Test
    fun theExploreTabTakesAManualOriginAndOpensTheDestinations() {
        val top = openDestinations()
        assertTrue(AppStart.activities.toString(), top is DestinationsActivity)
        println("PROBE " + AppStart.screen())
        val globe = (top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<com.raltevo.android.vhbuildertools.globe.GlobeFragment>().single()
        val web = views<android.webkit.WebView>(globe.requireView()).single()
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
        AppStart.settle()
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "OnItemClicked,0,MEL")
        println("PROBE2 " + AppStart.screen())
        tap(top, "MELBOURNE")
        println("PROBE3 " + AppStart.screen())
        val trip = AppStart.settle()
        tap(trip, "Unpinned label")
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog?
        println("PROBE4 " + AppStart.screen() + " dialog " + dialog?.let { AppStart.texts(it.window!!.decorView) })
        dialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle()
        handBack(trip)
        println("PROBE5 " + AppStart.activities)
        handBack(top)
        println("PROBE6 " + AppStart.screen())
        println("PROBE7 " + AppStart.texts((AppStart.activities.last { it is MainActivity }).window.decorView))
    }

    /** An origin search that matches no airport's city or code shows the no-results note. */
    @Test
    fun anOriginSearchWithNoMatchShowsTheNote() {
        val origin = askForOrigin(openExploreTab())
        type(origin, "Zz")
        assertEquals(1, origin.window.decorView.withText("Origin selection no results").size)
    }

    /** Picasso keeps its singleton in a static field; each test's app start sets it again. */
    @org.junit.After
    fun forgetPicasso() {
        com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** With no pins yet, the member picks Sydney as the origin; the next tap opens the destinations. */
    private fun openDestinations(): Activity {
        val explore = openExploreTab()
        val origin = askForOrigin(explore)
        type(origin, "Syd")
        (origin.window.decorView.withText("Sydney").first().parent as View).performClick() // the row takes the tap
        AppStart.settle()
        assertTrue(origin.isFinishing)
        handBack(origin)
        explore.requireView().withText("Add pin cta").single().performClick()
        return AppStart.settle()
    }

    private fun openExploreTab(): ExploreFragment {
        AppStart.run(member = true)
        val main = AppStart.activities.last { it is MainActivity } as FragmentActivity
        views<TabLayout>(main.window.decorView).single().getTabAt(1)!!.select()
        AppStart.settle()
        return main.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
    }

    /** With no pins and no origin, the empty state's button asks for the location; refused, the origin search opens. */
    private fun askForOrigin(explore: ExploreFragment): Activity {
        explore.requireView().withText("Add pin cta").single().performClick()
        denyLocation()
        return AppStart.settle().also { assertTrue(AppStart.activities.toString(), it is ManualOriginSelectionActivity) }
    }

    /** Robolectric hands a finished screen's result to no one: the system hands it to the screen that started it. */
    private fun handBack(finished: Activity) {
        val caller = AppStart.activities.last { it !== finished && !it.isFinishing && it !is PermissionPromptActivity }
        shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        AppStart.settle()
    }

    /** Taps the clickable view that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        var view: View = activity.window.decorView.withText(text).first()
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /** Runs the app until [done] holds (the back-end answers on its own threads). */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
    }

    private fun type(activity: Activity, text: String) {
        views<EditText>(activity.window.decorView).single().setText(text)
        AppStart.settle()
    }

    /** No device location here: the member refuses the system's location prompt. */
    private fun denyLocation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        repeat(50) { if (shadowOf(app).peekNextStartedActivity() == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }
        val prompt = Robolectric.buildActivity(PermissionPromptActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(app).nextStartedActivity // the system's prompt, which Robolectric does not show
        val request = shadowOf(prompt).lastRequestedPermission
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
    }

    private fun View.withText(text: String): List<View> =
        allViews(this).filter { it.isShown && it is TextView && it.text.toString().contains(text) }

    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()
}
