/*
 * Gives items horizontal offsets: the first item's left side and the last item's right side get
 * edgeInset plus twice spacing, and every other side gets spacing. With spacing 8 and edgeInset
 * 16, outer edges get 32 and neighbouring items sit 16 apart.
 */
package com.raltevo.android.vhbuildertools.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingDecoration(
    private val spacing: Int,
    private val edgeInset: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Requires an attached adapter, since the !! throws otherwise.
        with(parent.adapter!!.itemCount) {
            when {
                // Checked first so that a lone item gets the wide offset on both sides.
                this == 1 -> {
                    outRect.left = edgeInset + spacing * 2
                    outRect.right = edgeInset + spacing * 2
                }

                parent.getChildAdapterPosition(view) == 0 -> {
                    outRect.left = edgeInset + spacing * 2
                    outRect.right = spacing
                }

                parent.getChildAdapterPosition(view) == this - 1 -> {
                    outRect.left = spacing
                    outRect.right = edgeInset + spacing * 2
                }

                else -> {
                    outRect.left = spacing
                    outRect.right = spacing
                }
            }
        }
    }
}
