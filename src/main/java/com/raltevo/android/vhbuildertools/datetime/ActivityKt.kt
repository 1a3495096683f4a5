/*
 * Activity extensions that act on its window or show a dialog over it: window brightness, dark
 * status-bar icons picked by SDK level, and a two-button confirm dialog.
 */
package com.raltevo.android.vhbuildertools.datetime

import android.app.Activity
import android.app.AlertDialog
import android.os.Build
import android.view.View
import android.view.WindowInsetsController

fun Activity.setScreenBrightness(screenBrightness: Float) {
    // Assigning the attributes back is what makes the window apply the change.
    window.attributes = window.attributes.apply {
        this.screenBrightness = screenBrightness
    }
}

@Suppress("DEPRECATION")
fun Activity.setLightStatusBar() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        // A null insetsController skips the call; the mask limits the change to this one bit.
        window.insetsController?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    }
}

fun Activity.showConfirmDialog(
    title: String,
    message: String,
    cancelable: Boolean,
    icon: Int,
    leftText: String,
    rightText: String,
    leftButtonClick: () -> Unit,
    rightButtonClick: () -> Unit,
) {
    // Right text goes on the positive button and left text on the negative one.
    val dialog = AlertDialog.Builder(this)
        .setIcon(icon)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(rightText) { _, _ ->
            rightButtonClick()
        }
        .setNegativeButton(leftText) { _, _ ->
            leftButtonClick()
        }
        .create()
    dialog.show()
}
