/*
 * An image view that clips its drawing to a rounded rectangle covering the view. The top corners
 * are always rounded, and the bottom corners only when roundBottomCorners is true. The radius and
 * that flag come from XML attributes at construction, with defaults of 9 and true. onDraw rebuilds
 * the clip path from the current size each time before the image is drawn.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.raltevo.android.vhbuildertools.appwiring.StyleableIds

class RoundedImageView(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs) {

    private var cornerRadius = 9f
    private var roundBottomCorners = true
    private var clipPath: Path? = null
    private var bounds: RectF? = null

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.roundedImageView).apply {
            // The radius is read as a plain float, not a dimension, so it is used in pixels as
            // written, with no density scaling.
            cornerRadius = getFloat(StyleableIds.roundedImageViewCornerRadius, 9f)
            roundBottomCorners = getBoolean(StyleableIds.roundedImageViewRoundBottomCorners, true)
            clipPath = Path()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A radius of zero gives square bottom corners.
        val bottomRadius = if (roundBottomCorners) cornerRadius else 0f
        val radii = FloatArray(8).apply {
            this[0] = cornerRadius  // Top-left corner x
            this[1] = cornerRadius  // Top-left corner y
            this[2] = cornerRadius  // Top-right corner x
            this[3] = cornerRadius  // Top-right corner y
            this[4] = bottomRadius  // Bottom-right corner x
            this[5] = bottomRadius  // Bottom-right corner y
            this[6] = bottomRadius  // Bottom-left corner x
            this[7] = bottomRadius  // Bottom-left corner y
        }
        // The bounds are recomputed on every draw so the clip follows the current width and
        // height.
        bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())

        clipPath?.reset()
        clipPath?.addRoundRect(bounds!!, radii, Path.Direction.CW)
        clipPath?.let { canvas.clipPath(it) }
        // The clip must be set before the superclass draws, so that the image is cut to the path.
        super.onDraw(canvas)
    }
}
