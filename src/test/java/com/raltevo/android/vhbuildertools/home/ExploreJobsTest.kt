package com.raltevo.android.vhbuildertools.home

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.scenes.destinations.DestinationsActivity
import com.mivazo.frequentflyer.scenes.explorefilters.ExploreFiltersActivity
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripActivity
import com.mivazo.frequentflyer.scenes.pintripdetail.PinTripDetailActivity
import com.mivazo.frequentflyer.scenes.settings.contactus.ContactUsActivity
import com.mivazo.frequentflyer.stubs.BackendStandIn
import com.raltevo.android.vhbuildertools.globe.GlobeFragment
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionActivity
import com.raltevo.android.vhbuildertools.permissionprompt.PermissionPromptActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The explore tab, the destination globe, filters and origin, trip details and pins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreJobsTest {

    /**
     * The member opens the explore tab, which has no pins yet: adding one asks for the origin (no
     * device location here), the member picks Sydney, the next tap opens the globe, and a
     * destination tapped on the globe shows its card, which opens the trip.
     */
    @Test
    fun aDestinationTappedOnTheGlobeOpensItsTrip() {
        val trip = openTrip()
        assertTrue(AppStart.activities.toString(), trip is ExploreTripActivity)
        val texts = AppStart.texts(trip.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("MELBOURNE", "7,800", "Sydney Kingsford Smith", "Melbourne Tullamarine")))
        // The trip's status ends the Find reward seats button's loading: its spinner is gone.
        assertFalse(byId(trip, "ctaProgress").isShown)
        // The globe page was handed the destinations with their places' coordinates (Melbourne's latitude).
        val globe = (AppStart.activities.last { it is DestinationsActivity } as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<GlobeFragment>().single()
        val data = shadowOf(views<WebView>(globe.requireView()).single()).lastEvaluatedJavascript
        assertTrue(data, "-37.67" in data)
    }

    /** A domestic trip whose terms (remote config's explorePinTrip) name only the contact centre of the disclaimer's links: that link opens Contact us. */
    @Test
    fun theContactLinkOfTermsNamingNoOtherLinkOpensContactUs() {
        val terms = "Reward seats are subject to availability: call the Membership Contact Centre."
        val config = org.json.JSONObject(BackendStandIn::class.java.getResource("/remote-config.json")!!.readText()).getJSONObject("config")
        config.getJSONObject("explorePinTrip").getJSONObject("domesticTrip").put("termsAndConditions", terms)
        val trip = openTrip(remoteConfig = mapOf("config" to config.toString()))
        val label = trip.window.decorView.withText(terms).single() as TextView
        val links = (label.text as? Spanned)?.getSpans(0, label.text.length, ClickableSpan::class.java).orEmpty()
        assertEquals(1, links.size)
        links.single().onClick(label)
        assertTrue(AppStart.activities.toString(), AppStart.settle() is ContactUsActivity)
    }

    /**
     * A return trip pinned for six (93,600 points against the member's 52,340) is short of more than the points
     * booster's largest bracket: its details offer that bracket's points to buy.
     */
    @Test
    fun aPinShortOfMoreThanTheLargestBoosterBracketOffersThatBracket() {
        val details = openPinDetails(pinTrip(passengers = 6, returnTrip = true))
        waitFor { AppStart.texts(details.window.decorView).any { it.startsWith("1100 points + $") } }
        val texts = AppStart.texts(details.window.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith("1100 points + $") })
    }

    /** Pinning the trip and choosing to view the pins brings the member back to the explore tab, which shows the pin. */
    @Test
    fun aPinnedTripShowsOnTheExploreTab() {
        val explore = pinTrip()
        val texts = AppStart.texts(explore.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("MELBOURNE", "7,800", "100%")))
    }

    /** The pin's card on the explore tab opens the pinned trip's details. */
    @Test
    fun aPinnedTripOpensItsDetails() {
        val texts = AppStart.texts(openPinDetails(pinTrip()).window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("MELBOURNE", "7,800")))
    }

    /** A trip pinned for two passengers shows their points (twice 7,800) on its card and in its details, as the trip did. */
    @Test
    fun aTripPinnedForTwoShowsTheirPoints() {
        val explore = pinTrip(passengers = 2)
        assertTrue(AppStart.texts(explore.requireView()).toString(), "15,600" in AppStart.texts(explore.requireView()))
        val texts = AppStart.texts(openPinDetails(explore).window.decorView)
        assertTrue(texts.toString(), "15,600" in texts)
    }

    /** The pin's card opens the pinned trip's details. */
    private fun openPinDetails(explore: ExploreFragment): Activity {
        val card = views<RecyclerView>(explore.requireView()).single().getChildAt(0)
        allViews(card).first { it.hasOnClickListeners() }.performClick() // its view-details button
        return AppStart.settle().also { assertTrue(AppStart.activities.toString(), it is PinTripDetailActivity) }
    }

    /** A second tap on the trip's pin unpins it (`DELETE pinned-trips`): the button shows it unpinned again. */
    @Test
    fun aSecondTapOnThePinUnpinsTheTrip() {
        val trip = openTrip()
        tap(trip, "Pin trip")
        waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        tap(trip, "Pinned")
        waitFor { trip.window.decorView.withText("Pin trip").isNotEmpty() }
        assertEquals(1, trip.window.decorView.withText("Pin trip").size)
    }

    /** An origin search that matches no airport's city or code shows the no-results note. */
    @Test
    fun anOriginSearchWithNoMatchShowsTheNote() {
        val origin = askForOrigin(openExploreTab())
        type(origin, "Zz")
        assertEquals(1, origin.window.decorView.withText("No airports found").size)
    }

    /**
     * On the globe the member opens the filters (the row that sums them up) and, from one passenger, one way and
     * economy, picks three passengers, return and business and searches: the filters close, and the globe sums up
     * the saved ones.
     */
    @Test
    fun theFiltersChosenOnTheGlobeAreSaved() {
        val destinations = openDestinations()
        val summary = byId(destinations, "main_amount_text") as TextView
        assertTrue(summary.text.toString(), summary.text.endsWith("1 passenger, Economy"))
        val filters = changeFilters(destinations)
        repeat(2) { byId(filters, "explorePassengersAddImageView").performClick(); shadowOf(Looper.getMainLooper()).idle() }
        tap(filters, "Return")
        tap(filters, "Business")
        byId(filters, "filtersApplyButton").performClick()
        waitFor { filters.isFinishing }
        resumeUnder(filters, destinations)
        assertTrue(summary.text.toString(), summary.text.startsWith("Return") && summary.text.endsWith("3 passengers, Business"))
    }

    /** The passenger count stays between one and six: add and remove stop there. */
    @Test
    fun thePassengerCountStaysBetweenOneAndSix() {
        val filters = changeFilters(openDestinations())
        val count = byId(filters, "explorePassengersCountTextView") as TextView
        repeat(6) { byId(filters, "explorePassengersAddImageView").performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("6", count.text.toString())
        repeat(6) { byId(filters, "explorePassengersRemoveImageView").performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("1", count.text.toString())
    }

    /** Picasso keeps its singleton in a static field; each test's app start sets it again. */
    @org.junit.After
    fun forgetPicasso() {
        com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** With no pins yet, the member picks Sydney as the origin; the next tap opens the globe. */
    private fun openDestinations(remoteConfig: Map<String, String> = emptyMap()): Activity {
        val explore = openExploreTab(remoteConfig)
        val origin = askForOrigin(explore)
        type(origin, "Syd")
        (origin.window.decorView.withText("Sydney").first().parent as View).performClick() // the row takes the tap
        AppStart.settle()
        assertTrue(origin.isFinishing)
        handBack(origin)
        explore.requireView().withText("Pin a trip").single().performClick()
        return AppStart.settle()
    }

    /** The globe's filters row (it sums them up) opens the filters. */
    private fun changeFilters(destinations: Activity): Activity {
        byId(destinations, "main_relative_layout").performClick()
        return AppStart.settle().also { assertTrue(AppStart.activities.toString(), it is ExploreFiltersActivity) }
    }

    /**
     * On the globe the member taps Melbourne (the globe page, a WebGL renderer Robolectric doesn't run, reports
     * a tapped destination through its title), then its card; first, for more [passengers] or a return trip, the filters.
     */
    private fun openTrip(passengers: Int = 1, remoteConfig: Map<String, String> = emptyMap(), returnTrip: Boolean = false): Activity {
        val destinations = openDestinations(remoteConfig) as FragmentActivity
        if (passengers > 1 || returnTrip) {
            val filters = changeFilters(destinations)
            repeat(passengers - 1) { byId(filters, "explorePassengersAddImageView").performClick(); shadowOf(Looper.getMainLooper()).idle() }
            if (returnTrip) tap(filters, "Return")
            byId(filters, "filtersApplyButton").performClick()
            waitFor { filters.isFinishing }
            resumeUnder(filters, destinations)
        }
        val globe = destinations.supportFragmentManager.fragments.filterIsInstance<GlobeFragment>().single()
        val page = views<WebView>(globe.requireView()).single()
        shadowOf(page).webChromeClient!!.onProgressChanged(page, 100)
        AppStart.settle()
        shadowOf(page).webChromeClient!!.onReceivedTitle(page, "OnItemClicked,0,MEL")
        AppStart.settle()
        tap(destinations, "MELBOURNE")
        return AppStart.settle()
    }

    /** The member pins the trip and, in the dialog that confirms it, chooses to view the pinned trips. */
    private fun pinTrip(passengers: Int = 1, returnTrip: Boolean = false): ExploreFragment {
        val trip = openTrip(passengers, returnTrip = returnTrip)
        val destinations = AppStart.activities.last { it is DestinationsActivity }
        tap(trip, "Pin trip")
        waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle()
        handBack(trip)
        handBack(destinations)
        val main = AppStart.activities.last { it is MainActivity } as FragmentActivity
        return main.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
    }

    private fun openExploreTab(remoteConfig: Map<String, String> = emptyMap()): ExploreFragment {
        AppStart.run(member = true, remoteConfig = remoteConfig)
        val main = AppStart.activities.last { it is MainActivity } as FragmentActivity
        views<TabLayout>(main.window.decorView).single().getTabAt(1)!!.select()
        AppStart.settle()
        return main.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
    }

    /** With no pins and no origin, the empty state's button asks for the location; refused, the origin search opens. */
    private fun askForOrigin(explore: ExploreFragment): Activity {
        explore.requireView().withText("Pin a trip").single().performClick()
        denyLocation()
        return AppStart.settle().also { assertTrue(AppStart.activities.toString(), it is ManualOriginSelectionActivity) }
    }

    /** Robolectric hands a finished screen's result to no one: the system hands it to the screen that started it. */
    private fun handBack(finished: Activity) {
        val caller = AppStart.activities.last { it !== finished && !it.isFinishing && it !is PermissionPromptActivity }
        shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        AppStart.settle()
    }

    /** Robolectric leaves the screen under a finished one as it was: the system paused it when [finished] opened, and resumes it. */
    private fun resumeUnder(finished: Activity, caller: Activity) {
        assertTrue(finished.isFinishing)
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, caller, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, caller, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "resume"))
        AppStart.settle()
    }

    /** Taps the clickable view that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        var view: View = AppStart.await(text) { activity.window.decorView.withText(text).firstOrNull() }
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

    private fun byId(activity: Activity, name: String): View =
        activity.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName))!!

    private fun View.withText(text: String): List<View> =
        allViews(this).filter { it.isShown && it is TextView && it.text.toString().contains(text) }

    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()
}
