/*
 * Adapts an untyped nav host object to NavController and forwards each destination change as a
 * route string to a single NavigationListener. If the object is not a NavController, the
 * controller stays null and register only logs. clear detaches from the controller and drops both
 * references, so the object cannot be registered again afterwards.
 */
package com.raltevo.android.tools.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.raltevo.android.tools.navhost.NavigationListener
import com.raltevo.android.vhbuildertools.logging.LoggerFactory

internal class NavigationObserver(navHostController: Any) : NavigationRegistry, NavController.OnDestinationChangedListener {
    private val logger = LoggerFactory.getLogger(NavigationObserver::class.java)

    private var navController : NavController? = null
    private var listener : NavigationListener? = null
    init {
        try {
            // The cast throws when the object is of another type, and the catch keeps construction
            // from failing.
            val source = navHostController as NavController
            navController = source
        } catch (e: Throwable) {
            logger.logException('e', "error initializing NavHost", e)
        }
    }

    override fun register(navigationListener : NavigationListener) {
        navController?.let {
            // The listener is set before subscribing because NavController reports the current
            // destination right away when one exists.
            listener = navigationListener
            it.addOnDestinationChangedListener(this)
            logger.log('d', "successfully registered Navigation listener")
        } ?: run {
            logger.log('e', "Something went wrong, couldn't registered Navigation listener")
        }
    }

    override fun clear() {
        navController?.removeOnDestinationChangedListener(this)
        navController = null
        listener = null
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // A missing listener only logs, and the safe call below then does nothing.
        listener ?: run {
            logger.log('e', "ERROR, attempting to send navigation event on Null listener! ")
        }
        // The route may be null and is passed through as is.
        listener?.onScreenChanged(destination.route)
    }
}
