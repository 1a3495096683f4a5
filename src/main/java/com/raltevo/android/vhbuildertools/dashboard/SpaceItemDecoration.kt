package com.raltevo.android.vhbuildertools.dashboard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets only the left and right offsets. Top and bottom keep the values they arrive with.
 */
class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Requires an adapter to be attached, because the non-null assertion throws otherwise.
        val itemCount = parent.adapter?.itemCount!!


        if (itemCount == 1) {
            // Single item — give it generous padding
            outRect.left = spacing * 2
            outRect.right = spacing * 2
        } else {
            val position = parent.getChildAdapterPosition(view)
            // With spacing 8, the first item gets 32 left and 8 right, and the last gets 8 left
            // and 32 right. Middle items get 8 on each side, and a lone item gets 16 on each side.
            when {
                position == 0 -> { // First item of many - add extra left padding
                    outRect.left = spacing * 4
                    outRect.right = spacing // less padding on the right side
                }

                position == itemCount - 1 -> { // Last item of many - add extra right padding
                    outRect.left = spacing // less padding on the left
                    outRect.right = spacing * 4
                }

                else -> { // Middle items of 3+ — standard horizontal spacing
                    outRect.left = spacing
                    outRect.right = spacing
                }
            }
        }

    }

    companion object
}
