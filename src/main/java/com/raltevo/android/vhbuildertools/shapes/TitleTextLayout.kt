package com.raltevo.android.vhbuildertools.shapes

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asComposePath
import com.raltevo.android.vhbuildertools.screenspec.ScreenSize

/**
 * A title drawn as a shape: the outline of its glyphs, laid out from the top-left corner and
 * scaled to a given height, no wider than the screen. The top bars clip their gradients to it.
 */
class TitleTextLayout(private val title: String, private val screenSizeSpec: ScreenSize) {

    /** The glyph outline, height pixels tall (less where the screen is too narrow for it). */
    fun path(height: Float): Path {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.DEFAULT_BOLD
            textSize = 100f
        }
        val glyphs = android.graphics.Path()
        paint.getTextPath(title, 0, title.length, 0f, 0f, glyphs)
        val bounds = RectF()
        glyphs.computeBounds(bounds, true)
        if (bounds.height() > 0f && bounds.width() > 0f) {
            val scale = minOf(height / bounds.height(), screenSizeSpec.widthPx / bounds.width())
            val matrix = Matrix()
            matrix.setTranslate(-bounds.left, -bounds.top)
            matrix.postScale(scale, scale)
            glyphs.transform(matrix)
        }
        return glyphs.asComposePath()
    }

    /** The same outline as [path]. */
    fun layout(height: Float): Path = path(height)
}
