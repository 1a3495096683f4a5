package com.raltevo.android.vhbuildertools.composables.topbar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.cos
import kotlin.math.sin

/**
 * The top bars' moving gradient: a linear gradient across boxBounds whose direction turns with
 * the angle (degrees) about the centre of the box, so an animated angle makes the colors rotate.
 */
class GradientBackground(private val boxBounds: Rect) {
    fun brush(angle: Float, colors: Array<Pair<Float, Color>>): Brush {
        val radians = Math.toRadians(angle.toDouble())
        val half = boxBounds.maxDimension / 2f
        val delta = Offset((cos(radians) * half).toFloat(), (sin(radians) * half).toFloat())
        return Brush.linearGradient(
            *colors,
            start = boxBounds.center - delta,
            end = boxBounds.center + delta,
        )
    }
}
