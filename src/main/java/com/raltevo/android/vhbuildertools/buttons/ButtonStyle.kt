package com.raltevo.android.vhbuildertools.buttons

import androidx.compose.ui.unit.Dp

/**
 * The sizes of one button display mode: the icon inside it and the button's minimum size.
 */
class ButtonStyle(private val iconSize: Dp, private val minSize: Dp) {
    fun iconSize(): Dp = iconSize
    fun minSize(): Dp = minSize
}
