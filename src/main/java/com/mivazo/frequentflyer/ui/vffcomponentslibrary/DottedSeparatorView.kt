/*
 * Builds a separator whose two end images each show a half-circle cut-out, drawn into bitmaps at
 * run time. The constructor inflates the layout and then fills the start image with a bitmap
 * notched at its left edge. It fills the end image with one notched at its right edge, and
 * createDotBitmap makes both from the sizes in the companion object.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.datetime.dpToPx

class DottedSeparatorView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : LinearLayout(context, attrs, defStyle) {
        private var contentView: View? = null

        init {
            // With attachToRoot true, inflate returns this view itself, so the lookups below
            // search its inflated children. This must run before the two setup calls, which do
            // nothing while contentView is null or an id is missing.
            contentView = LayoutInflater.from(context).inflate(LayoutIds.dottedSeparatorLayout, this, true)
            setupTopDots()
            setupBottomDots()
        }

        // White rectangle with a transparent circle cut out around dotCenter.
        private fun createDotBitmap(
            width: Int,
            height: Int,
            dotCenter: Point,
            radius: Int,
        ): Bitmap {
            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xffffffff.toInt() }
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            paint.color = 0
            // SRC_IN keeps the source colour scaled by the alpha already present. Because the
            // source colour is fully transparent, the circle area becomes see-through.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawCircle(dotCenter.x.toFloat(), dotCenter.y.toFloat(), radius.toFloat(), paint)
            return output
        }

        private fun setupTopDots() {
            contentView?.findViewById<ImageView>(ResourceIds.dottedSeparatorStart)?.let { imageView ->
                val height = dotAreaHeight
                val width = dotWidth
                // Centring the circle on the left edge leaves only its right half inside the
                // bitmap. Since the radius equals the width, that half reaches the right edge and
                // covers 16 of the 24 dp height.
                val dotCenter = Point(0, height / 2)
                val bitmap = createDotBitmap(width, height, dotCenter, dotRadius)
                imageView.setImageBitmap(bitmap)
            }
        }

        private fun setupBottomDots() {
            contentView?.findViewById<ImageView>(ResourceIds.dottedSeparatorEnd)?.let { imageView ->
                val width = dotWidth
                val height = dotAreaHeight
                // This mirrors the start image: the centre sits on the right edge, so the cut-out
                // opens to the left.
                val dotCenter = Point(width, height / 2)
                val bitmap = createDotBitmap(width, height, dotCenter, dotRadius)
                imageView.setImageBitmap(bitmap)
            }
        }

        companion object {
            /**
             * All three sizes come from this 8 dp base and are computed once, when the companion
             * is initialised: radius and width are 8 dp and height is 24 dp.
             */
            const val DEFAULT_DOT_SIZE = 8
            private val dotRadius = dpToPx(DEFAULT_DOT_SIZE)
            private val dotWidth = dpToPx(DEFAULT_DOT_SIZE)
            private val dotAreaHeight = dpToPx(DEFAULT_DOT_SIZE * 3)
        }
    }
