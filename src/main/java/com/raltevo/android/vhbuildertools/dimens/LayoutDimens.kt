/*
 * Shared layout sizes in dp; buttons and icons are both 48dp high.
 */
package com.raltevo.android.vhbuildertools.dimens

import androidx.compose.ui.unit.dp

object LayoutDimens {
    val cardWidth = 210.dp
    val imageSize = 120.dp
    val gap = 16.dp
    val rowHeight = 100.dp
    val buttonHeight = 48.dp
    val iconSize = 48.dp
    val borderWidth = 2.dp
    val maxWidth = 120.dp
    val chipHeight = 36.dp
}
