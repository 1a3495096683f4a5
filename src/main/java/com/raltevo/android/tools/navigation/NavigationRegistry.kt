package com.raltevo.android.tools.navigation

import com.raltevo.android.tools.navhost.NavigationListener

/**
 * Watches one navigation host and tells a listener each screen it shows, until cleared.
 */
internal interface NavigationRegistry {
    fun register(navigationListener: NavigationListener)

    fun clear()
}
