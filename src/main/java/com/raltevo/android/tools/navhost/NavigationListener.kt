package com.raltevo.android.tools.navhost

/**
 * Told the name of each screen that the app's navigation shows.
 */
internal interface NavigationListener {
    fun onScreenChanged(screenName: String?)
}
