/*
 * Shows a row of plane icons, with the first filledPlanes icons filled and the rest empty. The row
 * is rebuilt from scratch on each updatePlanes call.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.datetime.dpToPx

class PlaneProgressBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): LinearLayout(context, attrs, defStyle) {

    fun updatePlanes(filledPlanes: Int, totalPlanes: Int) {
        // Clearing first stops repeated calls from stacking icons, and a totalPlanes of zero or
        // less leaves the row empty.
        removeAllViews()

        for(index in 0 until totalPlanes) {
            addView(ImageView(context).apply {
                val height = 23.dpToPx()
                val width = 22.dpToPx()
                val margin = 7.dpToPx()
                layoutParams = LayoutParams(width, height).apply {
                    // The end margin goes on every icon, the last one included.
                    setMarginEnd(margin)
                }
                // For example, filled 2 of 4 gives filled icons at indices 0 and 1 and empty ones
                // at 2 and 3. A filled count above the total fills all of them.
                if (index < filledPlanes) {
                    setImageDrawable(context.getDrawable(DrawableIds.planeFilled))
                } else {
                    setImageDrawable(context.getDrawable(DrawableIds.planeEmpty))
                }
            })
        }
    }
}
