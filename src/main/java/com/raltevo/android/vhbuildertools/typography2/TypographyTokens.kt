/*
 * Names the eight text styles that a typography theme supplies, one TextStyle for each role from
 * body text up to display and title sizes.
 */
package com.raltevo.android.vhbuildertools.typography2

import androidx.compose.ui.text.TextStyle

interface TypographyTokens {
    val bodyLarge: TextStyle
    val bodyMedium: TextStyle
    val displayLarge: TextStyle
    val displayMedium: TextStyle
    val headlineLarge: TextStyle
    val headlineMedium: TextStyle
    val titleLarge: TextStyle
    val titleSmall: TextStyle
}
