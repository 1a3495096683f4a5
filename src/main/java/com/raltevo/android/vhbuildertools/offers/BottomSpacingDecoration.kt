package com.raltevo.android.vhbuildertools.offers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(
    private val bottomSpacing: Int,
    private val removeLast: Boolean = true
) : RecyclerView.ItemDecoration() {
    /**
     * Every item gets bottomSpacing. When removeLast is true, the item at adapter position 0 gets
     * none.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = bottomSpacing
        if (parent.getChildAdapterPosition(view) != parent.adapter?.itemCount ?: -1)
            outRect.bottom = bottomSpacing

        if (parent.getChildAdapterPosition(view) == 0 && removeLast)
            outRect.bottom = 0
    }
}
