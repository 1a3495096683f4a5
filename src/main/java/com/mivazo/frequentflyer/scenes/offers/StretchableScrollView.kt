package com.mivazo.frequentflyer.scenes.offers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ScrollView
import kotlin.math.abs

/**
 * A ScrollView whose first child's first child grows while the user pulls down at the top, up to
 * stretchFactor times its laid-out height, and eases back on release.
 */
class StretchableScrollView : ScrollView {

    private var stretchView: View? = null
    private var footerView: View? = null
    private var baseHeight = 0
    private var maxStretchHeight = 0
    private var stretchFactor = 2.0f // Adjust this value as needed

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private fun updateStretchLimits(scrollView: StretchableScrollView, view: View) {
        // Dynamically update the base and max height based on the current height of the stretchView
        scrollView.baseHeight = view.height
        scrollView.maxStretchHeight = (scrollView.baseHeight * scrollView.stretchFactor).toInt()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val childCount = childCount
        // The first child must be a ViewGroup or the cast throws. getChildAt returns null for a
        // missing index, so footerView stays null without a second grandchild.
        val firstChild = getChildAt(0)
        val isViewGroup = firstChild is ViewGroup
        val container = firstChild as ViewGroup
        stretchView = container.getChildAt(0)
        footerView = container.getChildAt(1)
        stretchView?.let {
            // Height is 0 before the first layout pass, and posting reads it after layout. A 300px
            // view with factor 2 gives maxStretchHeight 600.
            it.post {
                updateStretchLimits(this, it)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Detect the end of the touch event (finger release)
        if (event?.action == MotionEvent.ACTION_UP) {
            // Animate the stretchView back to its original size only if it is not shorter than the original height
            stretchView?.let { stretchView ->
                if (stretchView.height >= baseHeight) {
                    val animation = StretchAnimation(stretchView, baseHeight)
                    stretchView.startAnimation(animation)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Adjust the stretch height while the ScrollView is at its top
        if (scrollY == 0) {
            stretchView?.let {
                // A negative deltaY is a pull down while at the top. The arithmetic works on
                // layoutParams.height, so the stretch view needs a pixel height there. Example: at
                // 550 with deltaY -80 and max 600 the height clamps to 600, and a later +400 push
                // clamps it to baseHeight.
                if (deltaY < 0 && it.layoutParams.height + abs(deltaY) > maxStretchHeight) {
                    // Maximum stretch limit reached, clamp the height
                    it.layoutParams.height = maxStretchHeight
                } else if (deltaY < 0 && it.layoutParams.height + abs(deltaY) <= maxStretchHeight) {
                    // Stretch the view based on deltaY
                    it.layoutParams.height += abs(deltaY)
                } else if (deltaY > 0 && it.layoutParams.height - abs(deltaY) < baseHeight) {
                    // Minimum stretch limit reached, reset the height
                    it.layoutParams.height = baseHeight
                } else if (deltaY > 0 && it.layoutParams.height - abs(deltaY) >= baseHeight) {
                    it.layoutParams.height -= abs(deltaY)
                }
            }
        }

        // Both views relayout so the footer moves with the resized stretch view.
        if (deltaY != 0 && scrollY == 0) {
            stretchView?.requestLayout()
            footerView?.requestLayout()
        }

        return super.overScrollBy(
            deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
            maxOverScrollX, maxOverScrollY, isTouchEvent
        )
    }

    companion object

    // Custom animation to stretch the view back
    class StretchAnimation(
        private val targetView: View,
        private val targetHeight: Int
    ) : Animation() {

        init {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator() // Smooth start and end
        }

        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
            // Interpolate between current height and target height based on the time
            val newHeight =
                targetHeight - (targetHeight - targetView.height) * (1 - interpolatedTime)
            targetView.layoutParams.height = newHeight.toInt()
            targetView.requestLayout()
        }
    }
}
