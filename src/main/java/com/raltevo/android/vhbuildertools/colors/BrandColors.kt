package com.raltevo.android.vhbuildertools.colors

import com.raltevo.android.vhbuildertools.theme.ThemeColors

/**
 * Brand colours of the default theme.
 */
object BrandColors {
    object Defaults {
        fun iconBackground() = ThemeColors.cardBackground
    }
}
