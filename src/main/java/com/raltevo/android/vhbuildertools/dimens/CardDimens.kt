/*
 * Card inner padding of 8dp and a card width of 200dp.
 */
package com.raltevo.android.vhbuildertools.dimens

import androidx.compose.ui.unit.dp

object CardDimens {
    val padding = 8.dp
    val width = 200.dp
}
