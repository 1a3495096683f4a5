/*
 * Smoothly scrolls the recycler view to the position its featured-offers layout manager finds
 * nearest the first visible item for a given index.
 */
package com.raltevo.android.vhbuildertools.dashboard

import androidx.recyclerview.widget.RecyclerView
import com.mivazo.frequentflyer.scenes.velocity.FeaturedOffersLayoutManager
import kotlin.math.abs

private class ScrollToOfferLambda(private val recyclerView: RecyclerView, private val offers: List<*>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val layoutManager = (recyclerView.layoutManager as FeaturedOffersLayoutManager)
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val offerPosition = layoutManager.findNearestPosition(firstVisiblePosition, index)

        // With 4 offers, first visible 10 and nearest 12, the gap of 2 is within 4, so it scrolls;
        // with no visible item it does not scroll.
        if (abs(firstVisiblePosition - offerPosition) <= offers.size && firstVisiblePosition != RecyclerView.NO_POSITION) {
            recyclerView.smoothScrollToPosition(offerPosition)
        }
    }
}
