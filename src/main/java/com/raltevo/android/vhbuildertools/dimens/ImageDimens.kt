/*
 * Image width 160dp, padding 12dp and height 60dp.
 */
package com.raltevo.android.vhbuildertools.dimens

import androidx.compose.ui.unit.dp

object ImageDimens {
    val imageWidth = 160.dp
    val padding = 12.dp
    val height = 60.dp
}
