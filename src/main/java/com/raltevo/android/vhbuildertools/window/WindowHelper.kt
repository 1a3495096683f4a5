package com.raltevo.android.vhbuildertools.window

import android.app.Activity
import android.view.Window

/**
 * The activity's window, as the activity module hands it to its screens.
 */
class WindowHelper(val window: Window) {
    companion object {
        @JvmStatic
        fun from(activity: Activity): WindowHelper = WindowHelper(activity.window)
    }
}
