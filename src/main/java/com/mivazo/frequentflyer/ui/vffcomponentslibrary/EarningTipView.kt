/*
 * Fills a tip card with a title, description and call-to-action text, and tints its accent strip
 * and title with one colour. A caller can also attach a click listener to the call-to-action.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import androidx.core.content.ContextCompat

class EarningTipView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : RelativeLayout(context, attrs, defStyle) {
        // The view creates no children itself, so views with these ids must come from the layout
        // that contains it. colorId is a colour resource, resolved through the view's context.
        fun bind(
            title: String,
            description: String,
            ctaTitle: String,
            colorId: Int,
        ) {
            val color = ContextCompat.getColor(context, colorId)

            findViewById<View>(ResourceIds.earningTipAccent).setBackgroundColor(color)
            findViewById<TextView>(ResourceIds.earningTipTitle).setTextColor(color)

            findViewById<TextView>(ResourceIds.earningTipCta).text = ctaTitle
            findViewById<TextView>(ResourceIds.earningTipTitle).text = title
            findViewById<TextView>(ResourceIds.earningTipDescription).text = description
        }

        fun setActionListener(listener: OnClickListener) {
            findViewById<TextView>(ResourceIds.earningTipCta).setOnClickListener(listener)
        }
    }
