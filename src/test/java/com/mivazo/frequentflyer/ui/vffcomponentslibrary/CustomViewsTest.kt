/*
 * Robolectric tests that build the component kit's custom views in a Material Components theme and
 * draw each into a 100 by 100 bitmap with native graphics. The drawn helper gives every view an
 * exact measure and layout before the draw. Each test therefore checks pixels or view state after
 * a real draw pass. The tests cover the pin view's centre pixel as its radii change, inflating
 * every view, and how the plane progress view maps fractions onto its seek bar.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.SeekBar
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class CustomViewsTest {

    /**
     * Sets a Material Components theme on the application context, so views built from it resolve
     * theme attributes against that theme.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>().apply {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
    }
    /**
     * An empty attribute set, so each view is built as if inflated from XML with no attributes
     * given.
     */
    private val attrs = Robolectric.buildAttributeSet().build()

    /**
     * Measures at exactly 100 px both ways, lays out at the origin and draws into a new ARGB
     * bitmap whose pixels start at 0, which is transparent.
     */
    private fun View.drawn(): Bitmap {
        measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout(0, 0, 100, 100)
        return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
    }

    @Test
    fun pinCircleFillsItsOuterDiscInThePinColour() {
        val pin = PinCircleView(context, attrs)
        pin.outerCircleRadiusProgress = 1f
        // With only the outer disc at full radius, the centre pixel (50, 50) is painted and so is
        // no longer 0.
        assertNotEquals(0, pin.drawn().getPixel(50, 50))
        pin.innerCircleRadiusProgress = 1f
        // Once the inner circle also reaches full radius, the centre reads 0 again, the same as an
        // undrawn pixel.
        assertEquals(0, pin.drawn().getPixel(50, 50))
    }

    /** Each of the kit's custom views builds from layout attributes (its own layout inflated) and draws. */
    @Test
    fun eachCustomViewInflates() {
        // Nothing is asserted here: the test passes as long as construction, measure, layout and
        // draw all finish without throwing.
        listOf(
            DisallowParentScrollWebView(context, attrs), DottedSeparatorView(context, attrs), EarningTipView(context, attrs),
            FlightTimelineView(context, attrs), LinearPlaneProgressView(context, attrs), NonDismissableKeyboardEditText(context, attrs),
            OfferCardView(context, attrs), PinCircleView(context, attrs), PlaneProgressBarView(context, attrs),
            RoundedImageView(context, attrs), StatusCreditsProgressView(context, attrs), TripPinView(context, attrs),
            VelocityCardSimpleView(context, attrs),
        ).forEach { it.drawn() }
    }

    @Test
    fun planeProgressHoldsBackAlmostCompleteProgress() {
        val progress = LinearPlaneProgressView(context, attrs)
        // The seek bar is looked up by an id from the app wiring; the !! fails the test if the
        // view has no such child.
        val seekBar = progress.findViewById<SeekBar>(com.raltevo.android.vhbuildertools.appwiring.ResourceIds.planeProgressSeekBar)!!
        progress.setProgress(0.5f)
        // A fraction of 0.5 maps to half the seek bar's max, using integer division.
        assertEquals(seekBar.max / 2, seekBar.progress)
        progress.setProgress(0.97f)
        // At 0.97 the bar shows only 94 percent of max, truncated to an Int: a max of 1000 would
        // give 940, not 970.
        assertEquals((seekBar.max * 0.94f).toInt(), seekBar.progress)
        // Draws once in the held-back state to check that the view still renders.
        progress.drawn()
    }
}
