package com.mivazo.frequentflyer.scenes.exploretrip

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that its listener may scale and shift as the screen scrolls: it is redrawn on every
 * scroll, and the listener draws with the image's position in the window.
 */
class ParallaxImage(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /** Sets the image up once, prepares each frame and moves the canvas before the image is drawn. */
    interface Listener {
        fun onInitialize(view: ParallaxImage)
        fun onPrepare(view: ParallaxImage)
        fun onDraw(view: ParallaxImage, canvas: Canvas, left: Int, offsetY: Int)
    }

    private var listener: Listener? = null
    private val location = IntArray(2)
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { invalidate() }

    fun setParallaxStyles(listener: Listener) {
        this.listener = listener
        listener.onInitialize(this)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val parallax = listener
        if (parallax == null || drawable == null) {
            super.onDraw(canvas)
            return
        }
        parallax.onPrepare(this)
        getLocationInWindow(location)
        val saved = canvas.save()
        parallax.onDraw(this, canvas, location[0], location[1])
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
    }
}
