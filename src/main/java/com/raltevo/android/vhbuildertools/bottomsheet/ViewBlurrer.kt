/*
 * Makes a blurred bitmap snapshot of a view. `captureView` draws the view into a new ARGB_8888
 * bitmap and redraws it through a tint paint. `blurBitmap` then blurs that bitmap in place with
 * RenderScript's intrinsic blur. `blurView` runs both steps and creates and destroys the
 * RenderScript context within the call.
 */
package com.raltevo.android.vhbuildertools.bottomsheet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View

object ViewBlurrer {

    /**
     * Blurs in place: it reads from an allocation over the bitmap, writes to a new allocation of
     * the same type and copies the result back. Everything is destroyed after the copy.
     */
    private fun blurBitmap(rsContext: RenderScript, bitmap: Bitmap) {

        val alloc = Allocation.createFromBitmap(rsContext, bitmap)

        val type = alloc.type
        val out = Allocation.createTyped(rsContext, type)

        val blurScript = ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext))
        blurScript.setRadius(25F)
        blurScript.setInput(alloc)
        blurScript.forEach(out)

        out.copyTo(bitmap)
        alloc.destroy()
        out.destroy()
        blurScript.destroy()
    }

    private fun captureView(view: View): Bitmap {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // Redraws the captured pixels over themselves through the tint paint made with
        // `isOverlayTransparent` false.
        canvas.drawBitmap(bitmap, 0f, 0f, createTintPaint(false))
        return bitmap
    }

    /**
     * SRC_IN keeps the filtered source only where the destination already has alpha. The flag
     * picks between two LightingColorFilter multiply/add pairs.
     */
    private fun createTintPaint(isOverlayTransparent: Boolean): Paint {
        val paint = Paint()
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        paint.setColorFilter(
            if (isOverlayTransparent) LightingColorFilter(
                -0x1,
                0x222222
            ) else LightingColorFilter(-0x808081, 0x00000000)
        )
        return paint
    }

    /**
     * Returns a new bitmap owned by the caller.
     */
    fun blurView(viewToBlur: View): Bitmap {
        val bitmap = captureView(viewToBlur)
        val rs = RenderScript.create(viewToBlur.context)
        blurBitmap(rs, bitmap)
        rs.destroy()
        return bitmap
    }

}
