/*
 * A named 0dp value for places that need no size.
 */
package com.raltevo.android.vhbuildertools.dimens

import androidx.compose.ui.unit.dp

object ZeroDimens {
    val zero = 0.dp
}
