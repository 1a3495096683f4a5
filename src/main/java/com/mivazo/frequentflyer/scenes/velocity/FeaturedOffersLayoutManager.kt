package com.mivazo.frequentflyer.scenes.velocity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class FeaturedOffersLayoutManager(context: Context, private val offersSize: Int) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    private val scaleReduction = 0.25f

    private val maxDistanceFraction = 0.85f

    override fun scrollHorizontallyBy(
        dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?
    ): Int {
        // The distance consumed by super is returned unchanged after the children are rescaled.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        val midPoint = (width / 2.0f)
        // Children farther than this from the midpoint all get the minimum scale.
        val maxDistance = maxDistanceFraction * midPoint

        // Children shrink linearly from 1.1 at the centre to the minimum scale at maxDistance away from it.
        val minScaleFactor = 1.1f - scaleReduction
        for (i in 0 until childCount) {
            val view: View = getChildAt(i) ?: continue
            val start = getDecoratedLeft(view)
            val end = getDecoratedRight(view)
            val childMidPoint = (end + start) / 2.0f
            // Clamping at maxDistance keeps the scale from dropping below 0.85.
            val distance = Math.min(maxDistance, abs(midPoint - childMidPoint))

            // scale = 1.1 - 0.25 * distance / maxDistance. At distance = 0 it is 1.1, at maxDistance / 2 it is 0.975, and at maxDistance it
            // is 0.85.
            val scale = 1.1f + (minScaleFactor - 1.1f) * (distance - 0) / (maxDistance - 0)
            view.scaleX = scale
            view.scaleY = scale
        }
        return scrolled
    }

    fun findNearestPosition(currentPosition: Int, desiredPosition: Int): Int {
        // An offersSize of 0 throws ArithmeticException here. Example: offersSize 5, current 12
        // and desired 4 give currentIndex 2 and a return of 14.
        val currentIndex = currentPosition % offersSize
        val dif = abs(desiredPosition - currentIndex)
        return if (currentIndex > desiredPosition) currentPosition - dif
        else currentPosition + dif
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // An IndexOutOfBoundsException during layout is logged with Timber.d instead of
            // crashing. Any other exception propagates.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            timber.log.Timber.d(e)
        }
    }
}
