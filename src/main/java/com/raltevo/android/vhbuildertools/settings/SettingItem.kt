package com.raltevo.android.vhbuildertools.settings

import android.graphics.drawable.Drawable

/**
 * Represents a single setting entry, holding its title, an optional icon drawable, and text color resource ID.
 *
 * This data class is immutable and serves as the model for items displayed in the settings UI.
 */
data class SettingItem(
    val title: String,
    val iconDrawable: Drawable? = null,
    val colorRes: Int,
    val showNewBadge: Boolean = false
)
