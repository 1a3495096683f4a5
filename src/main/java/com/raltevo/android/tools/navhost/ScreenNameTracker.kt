/*
 * Turns navigation events into Session screen starts. register calls unregister first, so only one
 * registry is held at a time. It then wraps the nav host into a NavigationRegistry through
 * ReflectiveClassLocator and subscribes itself. Each screen name that arrives later goes to
 * Session.startScreen with the stored delay.
 */
package com.raltevo.android.tools.navhost

import com.raltevo.android.tools.compose.ReflectiveClassLocator
import com.raltevo.android.tools.navigation.NavigationRegistry
import com.raltevo.android.vhbuildertools.logging.LoggerFactory
import com.raltevo.android.vhbuildertools.session.Session

internal class ScreenNameTracker : NavigationListener {
    private var navigationRegistry: NavigationRegistry? = null
    private val logger = LoggerFactory.getLogger(ScreenNameTracker::class.java)
    /**
     * Starts at 100 and is replaced only when register succeeds.
     */
    private var delayMs: Int = 100

    
    fun unregister() {
        navigationRegistry?.clear()
        navigationRegistry = null
    }

    
    override fun onScreenChanged(screenName: String?) {
        // A null name, such as a destination without a route, logs and returns without starting a
        // screen.
        val name = screenName ?: run {
            logger.log('s', "Error occured screen name from navHost returned as NULL!")
            return
        }

        Session.startScreen(name, delayMs)
    }

    
    fun register(navHost: Any?, delay: Int): Boolean {
        unregister()

        navigationRegistry = ReflectiveClassLocator.wrapNodeObject(navHost)

        val navRegistryAndroid = navigationRegistry

        navRegistryAndroid ?: run {
            logger.log('e',"Couldn't initialize the NavHost listener due to library not being implemented")
            return false
        }

        // When wrapping fails the method returns before this line, so the earlier delay stays.
        delayMs = delay
        navRegistryAndroid.register(this)
        return true
    }
}
