/*
 * Lays out items in a horizontal, non-reversed row and replaces the default smooth scroll with one
 * that moves at a fixed speed per inch of screen.
 */
package com.mivazo.frequentflyer.scenes.velocity

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ActivatedOfferLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int
    ) {
        // A null recyclerView gives a null context, and that null is passed on to the scroller as
        // it is.
        val context = recyclerView?.context
        OfferSmoothScroller(context).apply {
            // targetPosition must be set before startSmoothScroll, because starting a smooth
            // scroller whose target is still NO_POSITION throws.
            targetPosition = position
            startSmoothScroll(this)
        }
    }

    // Slows the smooth scroll down to a fixed speed per pixel.
    private class OfferSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // At densityDpi 160 this gives 50 / 160 = 0.3125 ms per pixel, so one inch takes 50 ms
            // at every density.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 50f
    }
}
