/*
 * Closed set of settings row kinds: headers, dividers, and toggles with index, selected and
 * enabled flags.
 */
package com.raltevo.android.vhbuildertools.hilt3

sealed class SettingsItem {
    internal class HeaderItem(val value: Int) : SettingsItem()
    internal class DividerItem(val value: Int) : SettingsItem()
    internal class ToggleItem(val index: Int, val selected: Boolean, val enabled: Boolean) : SettingsItem()
}
