package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The pin toggle: it holds its pin icon and ring, knows whether the trip is pinned, and hands a
 * tap to the listener it was given.
 */
class TripPinView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var checked = false

    fun isChecked(): Boolean = checked

    fun setChecked(checked: Boolean) {
        this.checked = checked
        isActivated = checked
    }

    fun setClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
