/*
 * Stand-in for Tealium's library settings (see core/Tealium.kt): whether dispatches go out on
 * Wi-Fi only.
 */
package com.tealium.core.settings

class LibrarySettings(var wifiOnlySending: Boolean = false) {
    fun isWifiOnly(): Boolean = wifiOnlySending
}
