/*
 * A single 20dp margin used around icons.
 */
package com.raltevo.android.vhbuildertools.dimens

import androidx.compose.ui.unit.dp

object IconDimens {
    val margin = 20.dp
}
