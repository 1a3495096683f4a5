package com.mivazo.frequentflyer.scenes.retrievebooking

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.scenes.linkbooking.LinkBookingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Issue 12: retrieve a booking from the dashboard's bookings and link its passengers. */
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
        assertTrue(AppStart.texts(dialog!!.window!!.decorView).toString(), "No reservation message" in AppStart.texts(dialog.window!!.decorView))
    }

    /** From the dashboard's bookings card, the member opens the retrieval, types [reference] and submits it. */
    private fun retrieve(reference: String): Activity {
        val main = AppStart.run(member = true).activity
        byId(main, "firstLayout").performClick() // the bookings card's view-all-trips row
        val retrieve = AppStart.settle()
        allViews(retrieve.window.decorView).filterIsInstance<RetrieveBookingText>().single().setText(reference)
        byId(retrieve, "retrieveBookingSubmitButton").performClick()
        // The link waits two seconds before the booking is fetched again.
        repeat(30) { if (AppStart.settle() === retrieve && ShadowDialog.getLatestDialog() == null) Thread.sleep(500) }
        return AppStart.settle()
    }

    private fun byId(activity: Activity, name: String): View =
        activity.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName))!!

    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())
}
