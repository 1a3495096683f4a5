/*
 * Draws a ring centred in the view and animates it through two progress properties, each scaled by
 * half the view's width. The outer circle is painted in the fill colour on an offscreen bitmap,
 * and the inner circle is then erased from it. Each property setter requests a redraw. The bitmap
 * and its canvas are built in onSizeChanged, and onDraw copies the bitmap to the screen.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.raltevo.android.vhbuildertools.appwiring.AppColors

class PinCircleView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val argbEvaluator = ArgbEvaluator()

    private val fillPaint = Paint()
    /**
     * The CLEAR transfer mode makes every pixel it covers transparent, so drawing with this paint
     * cuts a hole in the bitmap.
     */
    private val clearPaint = Paint()

    @Suppress("unused")
    var outerCircleRadiusProgress = 0f
        set(value) {
            field = value
            // postInvalidate only schedules a redraw, and it may be called from a thread other
            // than the UI thread.
            postInvalidate()
        }

    @Suppress("unused")
    var innerCircleRadiusProgress = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    private var radius = 0
    private lateinit var tempBitmap: Bitmap
    private lateinit var tempCanvas: Canvas

    init {
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = ContextCompat.getColor(context, AppColors.pinCircleFill)
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Wipe the whole offscreen bitmap first, or the previous frame's ring would stay under the
        // new one.
        tempCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR)

        tempCanvas.drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            radius * outerCircleRadiusProgress,
            fillPaint
        )
        // The erase happens on the offscreen bitmap, not the screen canvas, so only the ring gets
        // the hole. For example, radius 50 with outer 1.0 and inner 0.6 leaves a ring from 30 to
        // 50 pixels.
        tempCanvas.drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            radius * innerCircleRadiusProgress,
            clearPaint
        )

        canvas.drawBitmap(tempBitmap, 0f, 0f, null)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        radius = w / 2
        // Bitmap sized to the view, e.g. w=100, h=100 gives radius 50 and a 100×100 bitmap. onDraw
        // depends on this having run first.
        tempBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        tempCanvas = Canvas(tempBitmap)
    }

    companion object {
        private const val OUTER_RADIUS_PROGRESS_KEY = "outerCircleRadiusProgress"

        private const val INNER_RADIUS_PROGRESS_KEY = "innerCircleRadiusProgress"
    }
}
