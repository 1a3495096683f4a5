/*
 * Maps colour roles to ThemeColors through nested objects, with no logic beyond choosing a colour.
 * Many roles share one colour: TextColors.primary, Text.primary(), HeadingColors.title,
 * Heading.strong and TraceColors.textPrimary() are all darkText. textPositiveColor is the only
 * value given as its own ARGB literal instead of a ThemeColors entry or Color.White.
 */
package com.raltevo.android.vhbuildertools.palette

import androidx.compose.ui.graphics.Color
import com.raltevo.android.vhbuildertools.theme.ThemeColors

/**
 * The app's colours by role, over the brand colours of ThemeColors.
 */
object ColorPalette {
    /**
     * colors and instance both refer to the same Colors object, so either name reaches alert() and
     * tabColors().
     */
    val colors = Colors
    val instance = Colors

    object Colors {
        fun alert() = ThemeColors.warningRed
        fun tabColors() = Color.White
    }

    object BackgroundColors {
        val primary = ThemeColors.accentBlue
        /**
         * The property primary and the function primary() return the same colour and can exist
         * together, because the property compiles to getPrimary.
         */
        fun primary() = primary
        fun onPrimary() = Color.White
        fun accent() = ThemeColors.accentBlue

        object TraceColors {
            fun getTitleColor() = ThemeColors.darkText
            /**
             * Delegates to getTitleColor, so both names always give the same colour.
             */
            fun titleText() = getTitleColor()
            fun textPrimary() = ThemeColors.darkText
            fun card() = Color.White
        }
    }

    object SurfaceColors {
        val secondary = ThemeColors.secondaryText
        val onSurface = ThemeColors.darkText
        /**
         * Fixes the Java getter name, so Java callers use getErrorColor.
         */
        @get:JvmName("getErrorColor")
        val errorColor = ThemeColors.warningRed
        fun textColor() = ThemeColors.secondaryText
        fun divider() = ThemeColors.cardBackground

        /**
         * A nested ChipDefaults separate from the top-level ChipDefaults below it, so callers must
         * qualify which one they mean.
         */
        object ChipDefaults {
            fun bodyText() = ThemeColors.secondaryText
            fun textSecondary() = ThemeColors.secondaryText
            fun divider() = ThemeColors.cardBackground
        }
    }

    object StatusComponentColors {
        @get:JvmName("getTextPositiveColor")
        val textPositiveColor = Color(0xFF1B7F3B)
        @get:JvmName("getTextFeedbackColor")
        val textFeedbackColor = ThemeColors.warningRed
    }

    /**
     * The top-level ChipDefaults holds chip icon and container colours, while
     * SurfaceColors.ChipDefaults holds text and divider colours.
     */
    object ChipDefaults {
        fun iconTintColor() = ThemeColors.accentBlue
        fun containerColor() = ThemeColors.cardBackground
    }

    object TextColors {
        val primary = ThemeColors.darkText
        val secondary = ThemeColors.secondaryText
    }

    object Text {
        fun primary() = ThemeColors.darkText
    }

    object HeadingColors {
        val title = ThemeColors.darkText
    }

    object Heading {
        val strong = ThemeColors.darkText
    }

    object Body {
        val regular = ThemeColors.secondaryText
    }

    object ErrorColors {
        val text = ThemeColors.warningRed
    }

    object Error {
        val critical = ThemeColors.warningRed
    }

    object Accent {
        val loading = ThemeColors.accentBlue
    }

    object Overlay {
        val scrim = ThemeColors.scrimOverlay
    }

    object InteractiveColors {
        fun content() = ThemeColors.accentBlue
        fun text() = ThemeColors.accentBlue
        fun border() = ThemeColors.borderTint
    }

    object IconColors {
        fun tint() = ThemeColors.accentBlue
        fun secondary() = ThemeColors.secondaryText
        fun navigation() = ThemeColors.darkText
    }

    object ContentColors {
        object IconDefaults {
            fun tint() = ThemeColors.accentBlue
        }
    }
}
