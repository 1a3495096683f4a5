package com.raltevo.android.vhbuildertools.theme2

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.theme.AppTheme
import com.raltevo.android.vhbuildertools.typography2.Typography2

/**
 * Standard button mode with regular sizing and text styling.
 */
val STANDARD = ButtonDisplayMode.ButtonMode(
    dimens = @Composable { AppTheme.buttons.standard },
    textStyle = Typography2.bodyLarge,
    spacing = @Composable { AppTheme.spacings.standardButton }
)

/**
 * Condensed button mode with compact sizing.
 */
val CONDENSED = ButtonDisplayMode.ButtonMode(
    dimens = @Composable { AppTheme.buttons.condensed },
    textStyle = Typography2.bodyMedium,
    spacing = @Composable { AppTheme.spacings.condensedButton }
)

/**
 * Icon button mode for standard-sized icon-only buttons.
 */
private val ICON_BUTTON = ButtonDisplayMode.IconButtonMode(
    dimens = @Composable { AppTheme.buttons.icon }
)

/**
 * Large icon button mode for prominent icon-only buttons.
 */
private val LARGE_ICON_BUTTON = ButtonDisplayMode.IconButtonMode(
    dimens = @Composable { AppTheme.buttons.largeIcon }
)

/**
 * The display modes under one name, as the buttons pick them.
 */
object ButtonDisplayModels {
    val standard = STANDARD
    val condensed = CONDENSED
    val icon = ICON_BUTTON
    val largeIcon = LARGE_ICON_BUTTON
}
