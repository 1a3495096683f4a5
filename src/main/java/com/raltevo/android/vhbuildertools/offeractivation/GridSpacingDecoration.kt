package com.raltevo.android.vhbuildertools.offeractivation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Integer division maps each position to a row, e.g. with spanCount 3, position 7 is row
        // 2. spanCount must not be zero.
        val row = position / spanCount // Calculate the row index

        // Row 0 is checked first, so a single-row grid always gets the left edge spacing, never
        // the right.
        when (row) {
            0 -> {
                // First row: left = edgeSpacing
                outRect.set(edgeSpacing, spacing, spacing, spacing)
            }
            ((parent.adapter?.itemCount ?: 0) + spanCount - 1) / spanCount - 1 -> {
                // Last row: right = edgeSpacing
                outRect.set(spacing, spacing, edgeSpacing, spacing) // Adjust right for the last row
            }
            else -> {
                // Middle rows: all sides get normal spacing
                outRect.set(spacing, spacing, spacing, spacing)
            }
        }
    }
}
