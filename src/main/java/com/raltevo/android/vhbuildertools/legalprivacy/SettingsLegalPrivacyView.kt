package com.raltevo.android.vhbuildertools.legalprivacy

import com.raltevo.android.vhbuildertools.settings.SettingItem

/**
 * View of the legal screen: shows the rows that the presenter builds.
 */
interface SettingsLegalPrivacyView {
    fun showItems(content: List<SettingItem>)
}
