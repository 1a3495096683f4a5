package com.mivazo.frequentflyer.scenes.retrievebooking

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.scenes.linkbooking.LinkBookingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Retrieve a booking from the dashboard's bookings and link its passengers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingJobsTest {

    /**
     * The member retrieves QRS456, booked under their name and not yet linked: the app links them to it
     * and shows the booking's passengers to link.
     */
    @Test
    fun aRetrievedBookingLinksTheMemberAndListsItsPassengers() {
        val link = retrieve("QRS456")
        assertTrue(AppStart.activities.toString(), link is LinkBookingActivity)
        val texts = AppStart.texts(link.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Alex Citizen", "2100000001")))
    }

    /** A booking that isn't under the member's surname (XYZ789 is Jordan Lee's) isn't found: the dialog says so. */
    @Test
    fun aBookingNotUnderTheMembersNameShowsNoReservation() {
        val retrieve = retrieve("XYZ789")
        assertTrue(AppStart.activities.toString(), retrieve is RetrieveBookingActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        assertTrue(AppStart.texts(dialog!!.window!!.decorView).toString(), "We couldn't find a reservation under your name in this booking." in AppStart.texts(dialog.window!!.decorView))
    }

    /** Back while the retrieval runs (the screen is locked) is ignored: the screen stays and the retrieval opens the link screen. */
    @Test
    fun backWhileTheRetrievalRunsIsIgnored() {
        val link = retrieve("QRS456") { it.onBackPressed(); assertFalse(it.isFinishing) }
        assertTrue(AppStart.activities.toString(), link is LinkBookingActivity)
    }

    /**
     * The link screen asks a membership number for each of the other passengers: Sam's is a member's, Riley's is
     * no member's. Linking both, Sam moves to the linked passengers and a dialog says Riley's number didn't match.
     */
    @Test
    fun linkingOtherPassengersShowsEachOnesResult() {
        val link = retrieve("QRS456")
        memberNumber(link, "Sam Citizen").setText("2100000003")
        memberNumber(link, "Riley Citizen").setText("2199999999")
        val button = byId(link, "collapsingButton") as TextView
        assertEquals("Link passengers (2)", button.text.toString())
        button.performClick()
        repeat(30) { if (ShadowDialog.getLatestDialog() == null) { AppStart.settle(); Thread.sleep(200) } }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Membership number didn't match", shadowOf(dialog).title)
        val texts = AppStart.texts(link.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Sam Citizen", "2100000003")))
        assertEquals(listOf("Riley Citizen"), fields(link).map { it.hint.toString() })
    }

    /**
     * Each empty or invalid field shows its error under the reference: a short reference (the keyboard's Done),
     * an empty surname (submit), and both.
     */
    @Test
    fun eachEmptyOrInvalidFieldShowsItsError() {
        val main = AppStart.run(member = true).activity
        byId(main, "firstLayout").performClick()
        val retrieve = AppStart.settle()
        val reference = allViews(retrieve.window.decorView).filterIsInstance<RetrieveBookingText>().single()
        val surname = byId(retrieve, "retrieveBookingPrice") as EditText
        val error = byId(retrieve, "retrieveBookingTitle") as TextView
        assertEquals("Citizen", surname.text.toString()) // the member's own
        reference.setText("QRS45")
        reference.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppStart.settle()
        assertEquals("Enter a valid booking reference", error.text.toString())
        surname.setText("")
        reference.setText("QRS456")
        byId(retrieve, "retrieveBookingSubmitButton").performClick()
        AppStart.settle()
        assertEquals("Enter your last name", error.text.toString())
        reference.setText("QRS45")
        AppStart.settle()
        reference.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppStart.settle()
        assertEquals("Enter a valid booking reference and last name", error.text.toString())
        assertTrue(error.isShown)
    }

    /** From the dashboard's bookings card, the member opens the retrieval, types [reference] and submits it; then [whileRunning]. */
    private fun retrieve(reference: String, whileRunning: (Activity) -> Unit = {}): Activity {
        val main = AppStart.run(member = true).activity
        byId(main, "firstLayout").performClick() // the bookings card's view-all-trips row
        val retrieve = AppStart.settle()
        allViews(retrieve.window.decorView).filterIsInstance<RetrieveBookingText>().single().setText(reference)
        byId(retrieve, "retrieveBookingSubmitButton").performClick()
        whileRunning(retrieve)
        // The link waits two seconds before the booking is fetched again.
        repeat(30) { if (AppStart.settle() === retrieve && ShadowDialog.getLatestDialog() == null) Thread.sleep(500) }
        return AppStart.settle()
    }

    /** The field in which the member types [passenger]'s membership number. */
    private fun memberNumber(link: Activity, passenger: String): EditText =
        fields(link).single { it.hint.toString() == passenger }.editText!!

    private fun fields(link: Activity): List<TextInputLayout> =
        allViews(link.window.decorView).filterIsInstance<TextInputLayout>().filter { it.isShown }

    private fun byId(activity: Activity, name: String): View =
        activity.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName))!!

    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())
}
