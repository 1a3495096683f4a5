package com.raltevo.android.vhbuildertools.palette

import com.raltevo.android.vhbuildertools.theme.ThemeColors

/**
 * Text colours by role.
 */
object TextPalette {
    fun title() = ThemeColors.darkText
}
