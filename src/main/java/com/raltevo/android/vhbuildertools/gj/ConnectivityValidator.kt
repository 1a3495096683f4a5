/*
 * Decides whether a dispatch should be skipped based on network state and the current library
 * settings, and never defers one. Settings can be replaced at runtime through applySettings, and
 * the enabled flag is only stored and returned.
 */
package com.raltevo.android.vhbuildertools.gj

import com.tealium.core.validation.Validator
import com.tealium.core.network.ConnectivityRetriever
import com.tealium.core.settings.LibrarySettings
import com.tealium.dispatcher.Dispatch as PendingDispatch
import com.tealium.core.validation.DispatchPolicy

class ConnectivityValidator(
    private val connectivityRetriever: ConnectivityRetriever,
    private var librarySettings: LibrarySettings
) : DispatchPolicy, Validator {

    override val name: String = "ConnectivityValidator"

    private var enabled: Boolean = true

    override fun shouldSkipDispatch(dispatch: PendingDispatch?): Boolean {
        return when {
            // With wifi-only set, a dispatch is skipped unless the device is both connected and on
            // wifi; otherwise any connection is enough.
            librarySettings.isWifiOnly() -> !connectivityRetriever.isConnected() || !connectivityRetriever.isWifiConnected()
            else -> !connectivityRetriever.isConnected()
        }
    }

    override fun shouldDeferDispatch(dispatch: PendingDispatch): Boolean {
        return false
    }

    override fun applySettings(settings: LibrarySettings) {
        librarySettings = settings
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }
}
