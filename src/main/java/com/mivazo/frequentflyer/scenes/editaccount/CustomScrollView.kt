/*
 * A ScrollView whose scrolling can be turned on or off at runtime through setScrolling. It starts
 * enabled.
 */
package com.mivazo.frequentflyer.scenes.editaccount

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class CustomScrollView : ScrollView {

    private var scrollingEnabled = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    private fun isScrollingEnabled(): Boolean {
        return scrollingEnabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When scrolling is disabled, returning false here and in onTouchEvent leaves touches to
        // the child views, and the content does not drag.
        return when (isScrollingEnabled()) {
            true -> super.onInterceptTouchEvent(ev)

            else -> false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (isScrollingEnabled()) {
            true -> super.onTouchEvent(ev)

            else -> false
        }
    }

    fun setScrolling(enableScrolling: Boolean) {
        scrollingEnabled = enableScrolling
    }
}
