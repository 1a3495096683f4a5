/*
 * Overlays a gradient over drawn content that runs from a solid color at an edge to transparent,
 * one gradient for each requested side. `fadingEdge` checks the width and, if an animation spec is
 * given, animates the width. It then draws the content and paints a full-size gradient rect for
 * each side. `gradientOffsets` picks the gradient's start and end points so that the opaque end
 * sits on the chosen edge. The left and right helpers pass a single edge through to `fadingEdge`.
 */
package com.raltevo.android.vhbuildertools.bottomsheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val defaultFadeWidth = 30.dp

fun Modifier.fadingEdge(
    vararg sides: Edge,
    color: Color,
    fadeWidth: Dp = defaultFadeWidth,
    enabled: Boolean = true,
    animationSpec: AnimationSpec<Dp>? = null
): Modifier = composed {
    // Throws IllegalArgumentException for a zero or negative width even when `enabled` is false,
    // because the check runs on every composition.
    require(fadeWidth > 0.dp) { "fade width must be greater than 0" }
    // Null when no spec is given. Otherwise the target drops to 0dp when disabled, so toggling
    // `enabled` animates the fade in and out rather than snapping.
    val animatedFadeWidth: Dp? =
        animationSpec?.let {
            animateDpAsState(
                targetValue = if (enabled) fadeWidth else 0.dp,
                animationSpec = it,
                label = "Fade width"
            ).value
        }
    drawWithContent {
        // Content goes first so the gradients paint on top of it.
        drawContent()
        for (edgeValue in sides) {
            val (startOffset, endOffset) = edgeValue.gradientOffsets(size)
            val width = if (enabled) fadeWidth.toPx() else 0f
            // A running animation value overrides the static width, and the static width is used
            // only when no animation spec was given.
            val animatedWidth = animatedFadeWidth?.toPx() ?: width
            // Gradient stops are fractions of the start-to-end distance, and that distance spans
            // the whole dimension. So a width of 30dp at density 2 is 60px, which on a 300px-wide
            // LEFT edge puts the transparent stop at 0.2.
            val relativeSize = when (edgeValue) {
                Edge.LEFT, Edge.RIGHT -> size.width
                Edge.BOTTOM, Edge.TOP -> size.height
            }
            // The transparent stop sits at the fade width, as a fraction of the faded dimension
            drawRect(
                brush = Brush.linearGradient(
                    0.0f to color,
                    animatedWidth / relativeSize to Color.Transparent,
                    start = startOffset,
                    end = endOffset
                ),
                size = size
            )
        }
    }
}

fun Modifier.leftFadingEdge(
    color: Color,
    enabled: Boolean = true,
    fadeWidth: Dp = defaultFadeWidth,
    animation: AnimationSpec<Dp>? = null
): Modifier = fadingEdge(Edge.LEFT, color = color, enabled = enabled, fadeWidth = fadeWidth, animationSpec = animation)

fun Modifier.rightFadingEdge(
    color: Color,
    enabled: Boolean = true,
    fadeWidth: Dp = defaultFadeWidth,
    animation: AnimationSpec<Dp>? = null
): Modifier = fadingEdge(Edge.RIGHT, color = color, enabled = enabled, fadeWidth = fadeWidth, animationSpec = animation)

/**
 * Start is the opaque edge and end is the opposite side. Horizontal edges keep y at 0 and vertical
 * edges keep x at 0, since only the other axis affects the gradient.
 */
private fun Edge.gradientOffsets(size: Size): Pair<Offset, Offset> = when (this) {
    Edge.LEFT -> Offset.Zero to Offset(size.width, 0f)
    Edge.RIGHT -> Offset(size.width, 0f) to Offset.Zero
    Edge.BOTTOM -> Offset(0f, size.height) to Offset.Zero
    Edge.TOP -> Offset.Zero to Offset(0f, size.height)
}
