package com.raltevo.android.vhbuildertools.util

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.core.view.WindowCompat
import androidx.core.content.ContextCompat

/**
 * Sets a transparent status bar and picks the icon appearance from the current night mode.
 * Handles different Android versions for proper appearance.
 */
fun Activity.setTransparentStatusBar() {
    // Set the status bar to be transparent
    window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)

    // Let the content draw behind the status bar
    WindowCompat.setDecorFitsSystemWindows(window, false)

    // Check the device's current theme (light or dark)
    val isDarkMode = (resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    // Handle icon color for different Android versions
    setStatusBarAppearance(!isDarkMode)
}

/**
 * Sets a black status bar with light icons.
 * Handles different Android versions for proper appearance.
 */
fun Activity.setDarkStatusBar() {
    // Set the status bar to black
    @Suppress("DEPRECATION")
    window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)

    // Handle icon color for different Android versions
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // For Android 11 (API level 30) and above
        val insetsController = window.insetsController
        // Clearing only the light-status-bar bit gives light icons; other appearance bits are
        // untouched. A null controller skips this silently.
        insetsController?.setSystemBarsAppearance(
            0, // Light icons
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        // For Android versions below 11
        @Suppress("DEPRECATION")
        val decorView = window.decorView
        // Assigning replaces every flag, which drops SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and so gives
        // light icons.
        decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            )
    }
}

/**
 * Sets the appearance of the status bar (dark or light icons).
 *
 * @param isDarkMode Whether the status bar should have dark icons.
 */
private fun Activity.setStatusBarAppearance(isDarkMode: Boolean) {
    // True sets the light-status-bar flag, which draws dark icons; false clears it for light
    // icons.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // For Android 11 (API level 30) and above
        val insetsController = window.insetsController
        // The mask limits the change to this one bit, leaving other appearance bits as they were.
        insetsController?.setSystemBarsAppearance(
            if (isDarkMode) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        // For Android versions below 11
        val decorView: View = window.decorView
        // This assignment replaces the whole flag set, so both branches repeat the layout flags to
        // keep content drawn behind the bar.
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = if (isDarkMode) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}

/**
 * Makes the status bar transparent with light icons and lets the content draw behind it.
 */
fun Activity.makeStatusBarTransparent() {
    // Make the status bar transparent
    @Suppress("DEPRECATION")
    window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)

    // Ensure the content is drawn behind the status bar
    @Suppress("DEPRECATION")
    WindowCompat
        .setDecorFitsSystemWindows(window, false)

    // Adjust system UI visibility based on the Android version
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Android 11 (API 30) and above
        val insetsController = window.insetsController
        // Same as setDarkStatusBar: clearing the bit gives light icons, and a null controller
        // skips the change.
        insetsController?.setSystemBarsAppearance(
            0, // Light icons
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        // For Android versions below 11
        @Suppress("DEPRECATION")
        val decorView: View = window.decorView
        // Replaces any light-status-bar flag set earlier, forcing light icons.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}

/** The status bar styles under the names the login screens call them by. */
object StatusBarUtils {
    fun setTransparentStatusBar(activity: Activity) = activity.setTransparentStatusBar()
    fun applyDefaultStyle(activity: Activity) = activity.setTransparentStatusBar()
    fun applyBrandStyle(activity: Activity) = activity.setDarkStatusBar()
}
