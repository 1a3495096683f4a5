/*
 * forVariant picks a main colour and an on-main colour for the theme variant. Variant turns that
 * pair into three button styles, and Colors turns each style into Material ButtonColors.
 */
package com.raltevo.android.vhbuildertools.palette

import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Color
import com.raltevo.android.vhbuildertools.theme.ThemeColors
import com.raltevo.android.vhbuildertools.theme2.ThemeVariant

/**
 * Button colours for each theme variant: Normal on light surfaces, Inverse on the brand colour,
 * Neutral in dark text.
 */
class ButtonPalette {
    fun forVariant(variant: ThemeVariant): Variant = when (variant) {
        ThemeVariant.Normal -> Variant(ThemeColors.accentBlue, Color.White)
        ThemeVariant.Inverse -> Variant(Color.White, ThemeColors.accentBlue)
        ThemeVariant.Neutral -> Variant(ThemeColors.darkText, Color.White)
    }

    class Variant(private val main: Color, private val onMain: Color) {
        fun primary() = Colors(main, onMain)
        /**
         * Secondary swaps the pair: for Inverse this gives an accentBlue container with white
         * content, where primary gives white with accentBlue.
         */
        fun secondary() = Colors(onMain, main)
        /**
         * Tertiary has no fill and uses the main colour for its content.
         */
        fun tertiary() = Colors(Color.Transparent, main)
    }

    class Colors(private val container: Color, private val content: Color) {
        /**
         * Disabled colours are the enabled ones at alpha 0.38, so a white container becomes
         * translucent white.
         */
        fun buttonColors() = ButtonColors(
            containerColor = container,
            contentColor = content,
            disabledContainerColor = container.copy(alpha = 0.38f),
            disabledContentColor = content.copy(alpha = 0.38f),
        )
    }
}
