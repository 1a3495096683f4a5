/*
 * Sets the status bar back to transparent when a Compose disposable effect using this result is
 * disposed.
 */
package com.raltevo.android.vhbuildertools.login2

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import com.raltevo.android.vhbuildertools.util.StatusBarUtils

class ActivityDisposable(private val context: Context) : DisposableEffectResult {
    override fun dispose() {
        // The context must be an Activity, or this cast throws ClassCastException.
        StatusBarUtils.setTransparentStatusBar(context as Activity)
    }
}
