/*
 * Passes a click on only when intervalMillis have passed since the last accepted one; ignored
 * clicks do not restart that interval.
 */
package com.raltevo.android.vhbuildertools.datetime

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var intervalMillis: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
