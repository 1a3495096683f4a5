/*
 * Attaches a banner view to a parent layout at full width and content height, pinned to the
 * parent's top edge.
 */
package com.raltevo.android.vhbuildertools.hilt3

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

object BannerAttacher {
    fun addBanner(parent: ViewGroup, banner: View) {
        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The top-alignment rule only takes effect when the parent is a RelativeLayout.
            addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        }.let { parent.addView(banner, it) }
    }
}
