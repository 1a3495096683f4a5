package com.raltevo.android.vhbuildertools.textfields

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.raltevo.android.vhbuildertools.palette.ColorPalette

/**
 * Represents the data for chip
 *
 * @param text The text to be displayed in the chip.
 * @param icon The icon to be displayed in the chip.
 * @param iconTint The tint applied to the icon.
 * @param containerColor The background color of the chip.
 * @param labelColor The color of the chip's text.
 * @param iconContentDescription The content description of the icon.
 */
data class ChipData(
    val text: String,
    val icon: ImageVector? = Icons.Filled.Info,
    val iconTint: Color = ColorPalette.ChipDefaults.iconTintColor(),
    val containerColor: Color = ColorPalette.ChipDefaults.containerColor(),
    val labelColor: Color = ColorPalette.ChipDefaults.iconTintColor(),
    val iconContentDescription: String? = null,
)
