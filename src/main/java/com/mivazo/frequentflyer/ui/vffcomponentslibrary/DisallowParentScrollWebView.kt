package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class DisallowParentScrollWebView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : WebView(context, attrs, defStyle) {
        // Stops scrolling parents from taking over touches meant for the web content.
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Repeated on every event, because a parent resets this request when each gesture
            // starts and ends.
            requestDisallowInterceptTouchEvent(true)
            return super.onTouchEvent(event)
        }
    }
