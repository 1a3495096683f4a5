package com.raltevo.android.vhbuildertools.colors

import androidx.compose.ui.graphics.Color
import com.raltevo.android.vhbuildertools.theme.ThemeColors

/**
 * Brand colours and the colour of content drawn on the accent.
 */
object Palette {
    val onAccent = Color.White

    object Brand {
        val primary = ThemeColors.accentBlue
        val accent = ThemeColors.gradientStart
    }
}
