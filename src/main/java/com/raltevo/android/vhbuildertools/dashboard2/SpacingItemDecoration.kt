/*
 * Sets horizontal spacing around each RecyclerView item. The outer side of the first and last
 * items gets edge spacing and every inner side gets item spacing, so two neighbouring items end up
 * twice the item spacing apart.
 */
package com.raltevo.android.vhbuildertools.dashboard2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds

class SpacingItemDecoration() : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val isFirst = position == 0
        val isLast = position == state.itemCount - 1

        // Both dimensions are read on every call and truncated toward zero by toInt, so 12.7 px
        // becomes 12.
        val edge = parent.context.resources.getDimension(CardTextStyleIds.edgeSpacing).toInt()
        val between = parent.context.resources.getDimension(CardTextStyleIds.itemSpacing).toInt()

        when {
            // A lone item gets edge spacing on both sides.
            isFirst && isLast -> {
                outRect.left = edge
                outRect.right = edge
            }
            isFirst -> {
                outRect.left = edge
                outRect.right = between
            }
            isLast -> {
                outRect.left = between
                outRect.right = edge
            }
            else -> {
                outRect.left = between
                outRect.right = between
            }
        }
    }
}
