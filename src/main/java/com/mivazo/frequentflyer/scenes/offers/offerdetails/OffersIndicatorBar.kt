/*
 * Draws a horizontal row of tappable page indicators, one cell per item, with the cell at the
 * current position highlighted. populate sizes every cell from the device screen width, rebuilds
 * all the children and passes taps to the owner's callback with the tapped position.
 * updateSelection only swaps backgrounds on those existing children, so it must follow populate.
 * Both drawables come from one resource and differ only by their tint.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener

class OffersIndicatorBar : LinearLayout {

    /**
     * Property initializers run before this body, so the counts and listener passed in are already
     * set when setup runs.
     */
    constructor(context: Context, indicatorCount: Int, maxIndicatorCount: Int, onClickListener: (Int) -> Unit) : super(context) {
        this.indicatorCount = indicatorCount
        this.maxIndicatorCount = maxIndicatorCount
        this.onPositionClick = onClickListener

        setup()
    }

    /**
     * Both counts stay 0 here, so setup builds no cells until populate is called again.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        setup()
    }

    /**
     * Defaults to a no-op, so taps do nothing unless a listener was passed to the constructor.
     */
    private var onPositionClick: (Int) -> Unit = {}

    private var indicatorCount = 0
    private var maxIndicatorCount = 0

    private val activeDrawable: Drawable? = androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.indicatorBackground)
    private val inactiveDrawable: Drawable? = androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.indicatorBackground)

    private fun setup() {
        tintDrawables()

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        populate(indicatorCount, 0, maxIndicatorCount)
    }

    /**
     * MULTIPLY scales the drawable's own colours by the tint and keeps its shape.
     */
    private fun tintDrawables() {
        activeDrawable?.colorFilter = PorterDuffColorFilter(context.getColor(AppColors.indicatorSelected), PorterDuff.Mode.MULTIPLY)
        inactiveDrawable?.colorFilter = PorterDuffColorFilter(context.getColor(AppColors.indicatorUnselected), PorterDuff.Mode.MULTIPLY)
    }

    fun populate(count: Int, currentPosition: Int, maxCount: Int) {
        // Each size is read from a dimension resource and cut to whole pixels. For example, with
        // 1000 px left after the margins, count 3, spacing 10 and maxCount 4, each cell gets (1000
        // - 2*10) / 4 = 245 px, so fewer items than the maximum leave the row partly empty.
        val margin = context.resources.getDimension(CardTextStyleIds.indicatorBarMargin).toInt()
        val heightIndicator = context.resources.getDimension(CardTextStyleIds.indicatorHeight).toInt()
        val indicatorSpace = context.resources.getDimension(CardTextStyleIds.indicatorSpacing).toInt()
        val verticalSpace = context.resources.getDimension(CardTextStyleIds.indicatorBarBottomMargin).toInt()

        // Screen width left for the indicators after the side margins
        val width: Int = (Resources.getSystem().displayMetrics.widthPixels - (margin * 2))

        // A missing maximum must not divide by zero
        val spacePerIndicator = (width - (count -1) * indicatorSpace) / maxCount.coerceAtLeast(1)

        // Replaces this bar's own layout params on each call, with side margins and a bottom gap.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(margin, 0, margin, verticalSpace)
        }

        // Clearing first makes a repeated call rebuild the row instead of appending to it.
        removeAllViews()
        repeat(count) {position ->
            val cell = LayoutInflater.from(context).inflate(
                LayoutIds.offerIndicatorItem, null
            ) as LinearLayout

            val positionViewIndicator = cell.findViewById<TextView>(
                ResourceIds.indicatorView
            )

            // Each listener captures its own loop index, and the callback field is read only at
            // tap time.
            cell.setOnSafeClickListener {
                onPositionClick.invoke(position)
            }

            cell.layoutParams = LayoutParams(
                spacePerIndicator,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Every cell gets a trailing gap, the last one included.
                setMargins(0, 0, indicatorSpace, 0)
            }

            positionViewIndicator!!.layoutParams = LayoutParams(
                spacePerIndicator,
                heightIndicator
            )

            // A currentPosition outside 0 until count leaves every cell inactive.
            if(position != currentPosition) {
                positionViewIndicator.background = inactiveDrawable
            } else {
                positionViewIndicator.background = activeDrawable
            }

            addView(cell)
        }
    }

    /**
     * Casts each child to LinearLayout and expects the indicator view inside it, as populate
     * builds them.
     */
    fun updateSelection(currentPosition: Int) {
        repeat(childCount) { position ->
            val cell = getChildAt(position) as LinearLayout

            val positionViewIndicator = cell.findViewById<TextView>(
                ResourceIds.indicatorView
            )

            if(currentPosition == position) {
                positionViewIndicator!!.background = activeDrawable
            } else {
                positionViewIndicator!!.background = inactiveDrawable
            }
        }
    }
}
