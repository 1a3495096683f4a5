/*
 * Builds a diagonal gradient brush whose end point slides out from the origin, giving a repeating
 * shimmer sweep for loading placeholders.
 */
package com.raltevo.android.vhbuildertools.shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import com.raltevo.android.vhbuildertools.theme.AppTheme

@Composable
fun shimmerBrush(targetValue: Float = 1000f): Brush {
    val infiniteTransition = rememberInfiniteTransition(label = "Shimmer")
    // Runs from 0 to targetValue in 1300 ms, then jumps back to 0 because of Restart, and repeats
    // forever; with the default 1000f the value ends at 1000 on each pass.
    val translateAnim by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(
            animation = tween(1300),
            repeatMode = RepeatMode.Restart,
        ),
        label = "Shimmer",
    )
    // The gradient stretches from Offset.Zero to (translateAnim, translateAnim) with the theme's
    // neutralBgAlt colors, so reading translateAnim here makes callers recompose each frame.
    return Brush.linearGradient(
        colors = AppTheme.colors.neutralBgAlt,
        start = Offset.Zero,
        end = Offset(translateAnim, translateAnim)
    )
}
