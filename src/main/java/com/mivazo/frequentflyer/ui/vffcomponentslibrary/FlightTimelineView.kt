/*
 * Draws a horizontal line with one dot per flight stop and each stop's code centred beneath its
 * dot. setFlights stores the list and requests a redraw. onDraw then spaces the dots evenly from
 * one end of the line to the other, using sizes read from dimension resources when the view is
 * created.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.FontIds as AppFonts
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.dashboard3.ReservationItem.Reservation.Flight as StopoverItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class FlightTimelineView(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs) {
    private val circleRadius: Float = resources.getDimension(CardTextStyleIds.timelineCircleRadius)
    private val lineStrokeWidth: Float = resources.getDimension(CardTextStyleIds.timelineLineWidth)
    private val timelineTopOffset: Float = resources.getDimension(CardTextStyleIds.timelineTopOffset)
    private val horizontalPadding: Float = resources.getDimension(CardTextStyleIds.timelineHorizontalPadding)
    /**
     * Insetting by the radius keeps the first and last dots fully inside the padding. The line
     * sits one radius below the top offset, so the tops of the dots touch that offset.
     */
    private val startX: Float = horizontalPadding + circleRadius
    private val lineY: Float = timelineTopOffset + circleRadius
    private val labelTextSize: Float = resources.getDimension(CardTextStyleIds.timelineLabelTextSize)
    /**
     * Labels are measured from the bottom edge of the dots.
     */
    private val labelBaselineY: Float = lineY + circleRadius
    private val labelSpacing: Float = resources.getDimension(CardTextStyleIds.timelineLabelSpacing)

    private var flights: List<StopoverItem> = emptyList()

    private val circlePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, AppColors.timelineDot)
        }

    private val linePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, AppColors.timelineLine)
            strokeWidth = lineStrokeWidth
        }

    private val labelPaint =
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, AppColors.timelineLabel)
            textAlign = Paint.Align.CENTER
            textSize = labelTextSize
            typeface = ResourcesCompat.getFont(context, AppFonts.timelineLabelFont)
        }

    @Throws(NotEnoughFlightsException::class)
    internal fun setFlights(flights: List<StopoverItem>) {
        // Fewer than two stops would make the spacing divisor in onDraw zero or negative. Such
        // lists are rejected, and the previous list is kept.
        if (flights.size < 2) throw NotEnoughFlightsException()
        this.flights = flights
        invalidate()
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (flights.isEmpty()) return

        canvas.drawLine(startX, lineY, width - startX, lineY, linePaint)

        // Stops are spread evenly between the two ends of the line.
        val spacingX = (width - 2 * startX) / (flights.size - 1)

        var cx = startX
        val labelOffset = -labelPaint.ascent()
        // Adding the negated ascent moves the baseline down, so the top of the text rather than
        // its baseline sits labelSpacing below the dots.
        val labelY = labelBaselineY + labelSpacing + labelOffset
        flights.forEach { stopover ->
            canvas.drawCircle(cx, lineY, circleRadius, circlePaint)
            val text = stopover.code ?: ""
            canvas.drawText(text, cx, labelY, labelPaint)
            cx += spacingX
        }
    }

    class NotEnoughFlightsException() : Exception("Not enough flights")
}
