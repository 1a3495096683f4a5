package com.raltevo.android.vhbuildertools.theme2

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.raltevo.android.vhbuildertools.buttons.ButtonStyle
import com.raltevo.android.vhbuildertools.theme.AppTheme

/**
 * Represents different button display modes with their respective styling and shapes.
 */
sealed interface ButtonDisplayMode {
    /**
     * Lambdas rather than values, so theme lookups only run when invoked from composable code.
     */
    val dimens: @Composable () -> ButtonStyle
    val shape: @Composable () -> Shape

    /**
     * Standard button mode for regular buttons with text labels.
     * 
     * @param dimens Composable function to provide button style dimensions
     * @param textStyle Text style for button labels
     * @param spacing Composable function to provide spacing between button elements
     */
    data class ButtonMode(
        override val dimens: @Composable (() -> ButtonStyle),
        val textStyle: TextStyle,
        val spacing: @Composable (() -> Dp)
    ): ButtonDisplayMode {
        /**
         * Declared in the body, so it is left out of equals, hashCode and copy; two modes
         * differing only in shape cannot exist.
         */
        override val shape: @Composable () -> Shape = @Composable { AppTheme.shapes.button }
    }

    /**
     * Icon button mode for buttons that display only icons.
     * 
     * @param dimens Composable function to provide button style dimensions
     */
    data class IconButtonMode(
        override val dimens: @Composable (() -> ButtonStyle)
    ): ButtonDisplayMode {
        /**
         * Icon-only buttons are always circular, whatever the theme's button shape.
         */
        override val shape: @Composable () -> Shape = @Composable { CircleShape }
    }
}
