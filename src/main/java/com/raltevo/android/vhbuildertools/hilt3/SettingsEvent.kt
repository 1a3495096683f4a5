/*
 * Events for the settings screen: list content loaded, a PIN reset, a dialog to show, and the
 * biometric toggle's new state.
 */
package com.raltevo.android.vhbuildertools.hilt3

sealed class SettingsEvent {
    data class ContentLoaded(val content: List<String>, val userEnabledBiometric: Boolean) : SettingsEvent()
    data object Reset : SettingsEvent()
    data class ShowDialog(val title: String, val message: String, val positiveTitle: String, val negativeTitle: String) : SettingsEvent()
    data class BiometricToggled(val enabled: Boolean) : SettingsEvent()
}
