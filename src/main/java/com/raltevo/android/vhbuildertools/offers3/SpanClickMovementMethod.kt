/*
 * Extends link handling so a tap on a clickable span also reports the span's text and URL to a
 * callback. On finger lift the touch point becomes a text offset, the first span there goes to the
 * callback, then the base class handles the event.
 */
package com.raltevo.android.vhbuildertools.offers3

import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class SpanClickMovementMethod : LinkMovementMethod() {

    private var clickHandler: ((hypeLink: String, url: String) -> Unit)? = null

    fun setClickHandler(clickHandler: ((hypeLink: String, url: String) -> Unit)) {
        this.clickHandler = clickHandler
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            var x = event.x
            var y = event.y.toInt()

            // Padding is removed and scroll added so the coordinates match the layout's text
            // positions.
            x -= widget!!.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            var result: Array<ClickableSpan>? = null
            val layout = widget.layout
            val off = layout?.getOffsetForHorizontal(layout.getLineForVertical(y), x)
            if (buffer != null) {
                result = buffer.getSpans(off!!, off, ClickableSpan::class.java)
            }
            if (!result.isNullOrEmpty()) {
                dispatchSpanClick(widget, result[0])
            }
        }
        // Runs in every case, so the span's own click still fires after the callback.
        return super.onTouchEvent(widget, buffer, event)
    }

    private fun dispatchSpanClick(view: TextView, span: ClickableSpan) {
        try {
            val spanned = view.text as Spanned
            // Non-URL spans report an empty URL; exceptions here, even from the callback, are
            // swallowed.
            clickHandler?.invoke(
                spanned.subSequence(
                    spanned.getSpanStart(span),
                    spanned.getSpanEnd(span)
                ).toString(),
                if (span is URLSpan) span.url!! else ""
            )
        } catch (_: Exception) {
        }
    }
}
