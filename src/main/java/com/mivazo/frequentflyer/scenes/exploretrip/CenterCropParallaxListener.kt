/*
 * Draws a center-cropped image moved up or down by an amount derived from the view's scroll offset
 * and the screen height. onInitialize forces CENTER_CROP and caches the screen height. onDraw then
 * translates the canvas, but only while the scale type is still CENTER_CROP and the drawable has
 * positive width and height. onInitialize must run before onDraw, or screenHeight stays 0.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import android.graphics.Canvas
import android.widget.ImageView
import kotlin.math.abs

/**
 * ParallaxImage listener which centers crops an image, scales it and then makes it internally
 * translate with an exact multiplier of the scroll offset.
 */
class CenterCropParallaxListener : ParallaxImage.Listener {

    companion object {
        // Maximum distance in images to travel per pixel scrolled
        private const val MAX_SHIFT = 8
    }

    private var screenHeight: Int = 0
    override fun onInitialize(view: ParallaxImage) {
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        screenHeight = view.resources.displayMetrics.heightPixels
    }

    override fun onPrepare(view: ParallaxImage) {
    }

    override fun onDraw(view: ParallaxImage, canvas: Canvas, left: Int, offsetY: Int) {
        if (view.scaleType !== ImageView.ScaleType.CENTER_CROP) {
            return
        }
        val intrinsicHeight = view.drawable.intrinsicHeight
        val intrinsicWidth = view.drawable.intrinsicWidth
        val viewWidth = view.width - view.paddingLeft - view.paddingRight
        val viewHeight = view.height - view.paddingTop - view.paddingBottom
        var transY: Int
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            // The left side is smaller when the image is taller in proportion than the view; that
            // case gets 5, any other gets 7.5.
            val multiplier =
                if (intrinsicWidth * viewHeight < intrinsicHeight * viewWidth) MAX_SHIFT - 3f else MAX_SHIFT - 0.5f
            transY = offsetY
            // Clamps the offset to the range from -viewHeight to screenHeight.
            if (transY < -viewHeight) transY = -viewHeight
            else if (transY > screenHeight) transY = screenHeight
            // Image height after scaling it to the view width, e.g. a 1000x1250 image in a
            // 400-wide view gives 500.
            val virtualHeight = viewWidth.toFloat() / intrinsicWidth * intrinsicHeight
            val actualHeight = viewHeight
            val adjustment = abs((virtualHeight - actualHeight) * multiplier)
            // Example: adjustment 500 (virtual 500, view 400, multiplier 5), screenHeight 2000,
            // transY 0 gives a shift of about 333.3.
            val translationY =
                -(adjustment * (actualHeight - screenHeight) + 1.5f * adjustment * transY) / (actualHeight + screenHeight)
            canvas.translate(0f, translationY)
        }
    }
}
