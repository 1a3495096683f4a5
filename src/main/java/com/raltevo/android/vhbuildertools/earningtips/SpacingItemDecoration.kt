package com.raltevo.android.vhbuildertools.earningtips

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    companion object {
        private const val FIRST_POSITION = 0
    }

    /**
     * A single item gets the doubled spacing plus the edge spacing on both sides.
     *
     * [float other items]
     *  Middle items have spacing on the left and on the right
     *
     * [capped the sides of last and first item ]
     *  First item at position 0 have add spacing on the left
     *  Last item at position n-1 have add spacing on the right
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // An adapter must be attached before layout; a null adapter makes this line throw.
        val totalItems = parent.adapter?.itemCount!!
        when {
            // The single-item case must be checked first, so one item gets edge spacing on both
            // sides instead of only one.
            totalItems == 1 -> {
                outRect.left = spacing * 2 + edgeSpacing
                outRect.right = spacing * 2 + edgeSpacing
            }

            parent.getChildAdapterPosition(view) == FIRST_POSITION -> {
                // With spacing 8 and edgeSpacing 16, outer edges get 32 and neighbouring items are
                // 8 + 8 = 16 apart.
                outRect.left = spacing * 2 + edgeSpacing
                outRect.right = spacing;
            }

            parent.getChildAdapterPosition(view) == totalItems - 1 -> {
                outRect.left = spacing;
                outRect.right = spacing * 2 + edgeSpacing
            }

            else -> {
                outRect.right = spacing;
                outRect.left = spacing
            }
        }
    }
}
