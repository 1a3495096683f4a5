package com.mivazo.frequentflyer.scenes.offers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The fast-scroll track beside a list. The list's adapter gives the popup text for a position.
 */
class RecyclerViewFastScroller(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnPopupTextUpdate {
        fun onChange(position: Int): CharSequence
    }
}
