/*
 * Sizes each child of a RecyclerView to a fraction of the list's inner space so the next item
 * peeks in: 70% of the width when horizontal, 90% of the height when vertical. All three
 * layout-params factories route their result through applyRatio, so children get this size however
 * their params are made.
 */
package com.mivazo.frequentflyer.scenes.base

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager : LinearLayoutManager {

    private val widthRatio: Float = 0.7f
    private val heightRatio: Float = 0.9f

    constructor(
        context: Context?,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Padding is subtracted so the ratio applies to the content area; for example, width 1000 with
     * 20 padding on each side gives 960, and a horizontal child gets 672.
     */
    private fun getAvailableWidth() = width - paddingLeft - paddingRight

    private fun getAvailableHeight() = height - paddingTop - paddingBottom

    private fun applyRatio(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        when (orientation) {
            HORIZONTAL -> layoutParams.width = (getAvailableWidth() * widthRatio).toInt()
            VERTICAL -> layoutParams.height = (getAvailableHeight() * heightRatio).toInt()
        }
        return layoutParams
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        super.generateDefaultLayoutParams().let { applyRatio(it) }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams =
        super.generateLayoutParams(c, attrs).let { applyRatio(it) }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams =
        super.generateLayoutParams(lp).let { applyRatio(it) }
}
