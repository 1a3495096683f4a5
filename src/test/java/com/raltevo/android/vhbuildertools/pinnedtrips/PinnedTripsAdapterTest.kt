/*
 * Builds a themed RecyclerView holding a PinnedTripsAdapter and feeds it two route trips and one
 * alert entry. It lays the list out at a fixed size so every holder is bound, then checks the
 * bound texts and the redeem icon's visibility. Finally it taps each card and checks which
 * ClickListener callback each tap reaches. Each callback appends a tag to one shared list, so the
 * last assertion checks both which callbacks fired and the order they fired in.
 */
package com.raltevo.android.vhbuildertools.pinnedtrips

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivazo.frequentflyer.R
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.ek.ResourceProvider
import com.raltevo.android.vhbuildertools.nn.RedemptionUiState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The explore tab's pinned trip cards: what each card shows, and where a tap on it leads (redeem a
 * trip the member has the points for, the details of one still short of points, or pin another).
 */
@RunWith(RobolectricTestRunner::class)
class PinnedTripsAdapterTest {

    @Test
    fun cardsShowTheTripAndLeadToRedeemDetailsOrAnotherPin() {
        // Wrapping the application context in the app theme gives the inflated card layouts a
        // theme to resolve their styled attributes against.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_FrequentFlyer)
        val taps = mutableListOf<String>()
        val recycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // The order sets the positions that the lookups below cast: 0 can be redeemed, 1 is short
        // of points, and the alert entry at 2 is bound as the pin-more holder.
        val trips = mutableListOf<RedemptionUiState>(
            trip("DENPASAR", "0", 1f, "100%", true),
            trip("MELBOURNE", "9,000", 0.25f, "25%", false),
            RedemptionUiState.AlertState("Pin another trip", "Pick a destination", "Add pin"),
        )
        // The adapter starts empty and gets its items only through replacePinnedTrips, called on
        // it right after construction.
        recycler.adapter = PinnedTripsAdapter(mutableListOf(), ResourceProvider(context.resources, context), 0f, 0f, recycler,
            object : PinnedTripsAdapter.ClickListener {
                // Each tag carries the position, so the expected list names both the callback and
                // the card. onUnavailableCardClick is absent from the expected list, which shows
                // that no card took that path.
                override fun onCardClick(position: Int, view: View) { taps += "details $position" }
                override fun onPinMoreClick() { taps += "pin more" }
                override fun onRedeemClick(position: Int, view: View) { taps += "redeem $position" }
                override fun onUnavailableCardClick(position: Int) { taps += "unavailable $position" }
            }).apply { replacePinnedTrips(trips) }
        // The exact measure and layout pass makes the RecyclerView create and bind holders for all
        // three items. Without it, findViewHolderForAdapterPosition returns null and the casts
        // below fail.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)

        val redeemable = recycler.findViewHolderForAdapterPosition(0) as PinnedTripsAdapter.TripCardViewHolder
        val shortOfPoints = recycler.findViewHolderForAdapterPosition(1) as PinnedTripsAdapter.TripCardViewHolder
        val pinMore = recycler.findViewHolderForAdapterPosition(2) as PinnedTripsAdapter.PinMoreViewHolder
        assertEquals("MELBOURNE", shortOfPoints.cardDestinationView.text.toString())
        assertEquals("9,000", shortOfPoints.pointNumberNeededView.text.toString())
        assertEquals("25%", shortOfPoints.progressPercentageView.text.toString())
        assertEquals(View.VISIBLE, redeemable.redeemImageView.visibility)
        // With canRedeem false, the redeem icon is removed from layout rather than just hidden.
        assertEquals(View.GONE, shortOfPoints.redeemImageView.visibility)
        assertEquals("Add pin", pinMore.pinMoreButtonView.text.toString())

        // A card's tap counts once a second has passed since the last (SafeClickListener).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        // Both cards get the same container click, but the first reaches onRedeemClick and the
        // second reaches onCardClick, so the adapter picks the callback from the bound trip's
        // state.
        redeemable.detailsContainer.performClick()
        shortOfPoints.detailsContainer.performClick()
        pinMore.pinMoreButtonView.performClick()
        assertEquals(listOf("redeem 0", "details 1", "pin more"), taps)
    }

    /**
     * The canRedeem flag picks the status label, colour and progress background together: true
     * gives "Eligible" with the eligible colour and drawable, false gives "Needed" with the
     * pending ones.
     */
    private fun trip(destination: String, needed: String, progress: Float, percentage: String, canRedeem: Boolean) =
        RedemptionUiState.RouteRedemptionState(
            "Departs from Sydney", destination, "40,000", "International one way", needed, "points",
            if (canRedeem) "Eligible" else "Needed",
            if (canRedeem) AppColors.status_eligible else AppColors.status_pending,
            if (canRedeem) DrawableIds.bg_progress_eligible else DrawableIds.bg_progress_pending,
            progress, percentage, canRedeem
        )
}
