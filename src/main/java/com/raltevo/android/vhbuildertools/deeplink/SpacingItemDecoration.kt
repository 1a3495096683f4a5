/*
 * Sets horizontal item offsets so each item gets spacing on both sides, while the outer edges of
 * the list get totalSpacing minus spacing.
 */
package com.raltevo.android.vhbuildertools.deeplink

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(
    private val spacing: Int,
    private val totalSpacing: Int,
) : RecyclerView.ItemDecoration() {
    // The first item takes the remaining space on its left, the last item on its right.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Branches are tried in order. With spacing 8 and totalSpacing 24, the first item gets
        // left 16 and right 8. A single item only matches branch 0. With an empty adapter, the
        // second branch compares against -1.
        when (position) {
            0 -> {
                outRect.left = totalSpacing - spacing
                outRect.right = spacing
            }
            (parent.adapter?.itemCount ?: 0) - 1 -> {
                outRect.left = spacing
                outRect.right = totalSpacing - spacing
            }
            else -> {
                outRect.right = spacing
                outRect.left = spacing
            }
        }
    }
}
