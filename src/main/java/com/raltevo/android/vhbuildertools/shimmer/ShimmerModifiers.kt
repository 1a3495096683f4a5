/*
 * Provides modifiers for loading placeholders: one paints the animated shimmer behind content, and
 * the other hides content while it still takes up space in the layout.
 */
package com.raltevo.android.vhbuildertools.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Shape
import com.raltevo.android.vhbuildertools.theme.AppTheme

@Composable
fun Modifier.shimmerBackground(
    shape: Shape = RoundedCornerShape(AppTheme.shapes.r6),
): Modifier {
    // Passing 1300f moves the gradient end to (1300, 1300), a wider sweep than the 1000f default.
    return background(shimmerBrush(1300f), shape)
}

/**
 * When hidden, this returns the receiver chain with alpha 0 appended.
 */
fun Modifier.visibleIf(visible: Boolean): Modifier = if (!visible) this.alpha(0f) else this
