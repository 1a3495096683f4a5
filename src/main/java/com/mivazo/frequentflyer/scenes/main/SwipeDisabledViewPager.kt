package com.mivazo.frequentflyer.scenes.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

// Ignores all touch input, so pages only change programmatically and without animation
class SwipeDisabledViewPager(
    context: Context, attrs: AttributeSet
) : ViewPager(context, attrs) {

    /**
     * Returning false here and in onTouchEvent keeps swipes from ever reaching the pager's drag
     * handling.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean = false

    override fun setCurrentItem(item: Int) {
        // Always uses the non-animated overload, so the page jumps straight to item.
        super.setCurrentItem(item, false)
    }
}
