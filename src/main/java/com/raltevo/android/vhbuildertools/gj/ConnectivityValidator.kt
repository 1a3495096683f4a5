package com.raltevo.android.vhbuildertools.gj

import com.raltevo.android.vhbuildertools.cj.Validator
import com.raltevo.android.vhbuildertools.resource.ConnectivityRetriever
import com.raltevo.android.vhbuildertools.fj.LibrarySettings
import com.raltevo.android.vhbuildertools.hj.PendingDispatch

class ConnectivityValidator(
    private val connectivityRetriever: ConnectivityRetriever,
    private var librarySettings: LibrarySettings
) : DispatchPolicy, Validator {

    override val name: String = "ConnectivityValidator"

    private var enabled: Boolean = true

    override fun shouldSkipDispatch(dispatch: PendingDispatch?): Boolean {
        return when {
            // Wi-Fi-only settings skip unless the device is both connected and on Wi-Fi. Otherwise
            // any connection is enough. The dispatch argument is not consulted.
            librarySettings.isWifiOnly() -> !connectivityRetriever.isConnected() || !connectivityRetriever.isWifiConnected()
            else -> !connectivityRetriever.isConnected()
        }
    }

    /**
     * This policy only ever skips a dispatch and never defers one.
     */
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
