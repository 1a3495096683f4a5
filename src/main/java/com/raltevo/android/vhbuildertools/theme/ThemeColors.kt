/*
 * Holds the app's fixed Compose colors, two brushes and two Material3 ButtonColors sets as
 * properties of one object, which is initialized on first access. Properties initialize in
 * declaration order, so the brushes and button colors must stay below the colors they read.
 */
package com.raltevo.android.vhbuildertools.theme

import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object ThemeColors {
    val gradientStart = Color(0xFFE10A0A)
    val gradientMiddle = Color(0xFF991851)
    val gradientEnd = Color(0xFF512698)
    val surfaceLight = Color(0xFFE24C9B)
    val surfaceMuted = Color(0xFFE22B53)
    val backgroundLight = Color(0xFFE10A0A)  // same as gradientStart
    val borderTint = Color(0xFFB9A8D6)
    val accentBlue = Color(0xFF512698)
    val darkText = Color(0xFF2D054E)
    val highlightOrange = Color(0xFFF7EBED)
    val warningRed = Color(0xFFAA0F10)
    /**
     * Has the same value as gradientStart and is the container color of secondaryButtonColors in
     * both the enabled and disabled states.
     */
    val buttonDisabled = Color(0xFFE10A0A)
    val secondaryText = Color(0xFF333842)
    val cardBackground = Color(0xFFDFE2E7)
    val neutralGray = Color(0xFF32175E)
    val shadowGray = Color(0xFF1D1C1F)
    private val dividerLight = Color(0xFFD6083B)
    /**
     * The alpha byte 0x99 is 153 of 255, which makes this black about 60 percent opaque.
     */
    val scrimOverlay = Color(0x99000000)
    val horizontalGradientBrush = Brush.horizontalGradient(
        colors = listOf(
            gradientStart,
            gradientMiddle,
            gradientEnd
        )
    )
    private val lightOverlay = Color(red = 0f, green = 0f, blue = 0f, alpha = 0.03f)
    private val faintOverlay = Color(red = 0f, green = 0f, blue = 0f, alpha = 0.01f)

    /**
     * Eight stops sit evenly at sevenths of the height. The 3 percent overlay holds until 3/7,
     * eases to 1 percent by 4/7, holds until 5/7, and reaches white at 6/7.
     */
    private val verticalGradientBrush = Brush.verticalGradient(
        colors = listOf(
            lightOverlay,
            lightOverlay,
            lightOverlay,
            lightOverlay,
            faintOverlay,
            faintOverlay,
            Color.White,
            Color.White,
        ),
    )
    /**
     * The disabled colors repeat the enabled ones, so a disabled button looks the same as an
     * enabled one.
     */
    val primaryButtonColors = ButtonColors(
        containerColor = accentBlue,
        contentColor = Color.White,
        disabledContainerColor = accentBlue,
        disabledContentColor = Color.White,
    )
    val secondaryButtonColors = ButtonColors(
        containerColor = buttonDisabled,
        contentColor = Color.White,
        disabledContainerColor = buttonDisabled,
        disabledContentColor = Color.White
    )
}
