/*
 * Shared spacing steps in dp, from 4 up to 58, plus text and icon sizes.
 */
package com.raltevo.android.vhbuildertools.dimens

import androidx.compose.ui.unit.dp

object SpacingDimens {
    val extraSmall = 4.dp
    val small = 8.dp
    val mediumSmall = 12.dp
    val medium = 16.dp
    val large = 24.dp
    val xxLarge = 58.dp
    val textSize = 14.dp
    val iconSmall = 7.dp
    val height = 20.dp
    val labelSize = 14.dp
    val smallIcon = 7.dp
    val tinySize = 10.dp
    val tiny = 5.dp
}
