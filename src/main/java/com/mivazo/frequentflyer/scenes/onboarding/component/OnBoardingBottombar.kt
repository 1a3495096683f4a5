/*
 * Builds the bottom bar of the onboarding pager. It shows one indicator dot per screen, a next
 * arrow, a finish button and an optional skip button. The activity builds it with the screen count
 * and skip flag, adds it to a RelativeLayout and registers a BottomBarEventListener. It then calls
 * updateIndicators on every page change, which swaps the dot drawables and toggles button
 * visibility by position. The dots have no image until the first updateIndicators call.
 */
package com.mivazo.frequentflyer.scenes.onboarding.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivazo.frequentflyer.R

class OnBoardingBottombar : RelativeLayout {
    private var numberOfScreens = 0
    private var canSkip = false
    private lateinit var buttonSkip: TextView
    private lateinit var linearLayoutIndicatorDots: LinearLayout
    private lateinit var buttonFinish: TextView
    private lateinit var imageViewNext: ImageView
    private val indicatorViews = ArrayList<ImageView>()

    /**
     * Both fields must be set before initViews, because the dots and the skip visibility are built
     * from them.
     */
    constructor(context: Context, numberOfScreens: Int, canSkip: Boolean) : super(context) {
        this.numberOfScreens = numberOfScreens
        this.canSkip = canSkip
        initViews()
    }

    /**
     * On this path numberOfScreens stays 0 and canSkip false, so no dots are added and skip stays
     * hidden.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }


    private fun updateSkipVisibility() {
        buttonSkip.visibility = if (canSkip) View.VISIBLE else View.GONE
    }

    /**
     * The inflate call passes attachToRoot=true, so it returns this bar itself; the layout params
     * set below therefore pin the whole bar to the bottom-right of whichever RelativeLayout it is
     * added to.
     */
    private fun initViews() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.onboarding_bottombar_builder_work, this@OnBoardingBottombar, true)

        buttonSkip = findViewById(R.id.red_stitched_drape)
        linearLayoutIndicatorDots = findViewById(R.id.scottish_loosen_pillage)
        buttonFinish = findViewById(R.id.scheduling_twiddly_slamming)
        imageViewNext = findViewById(R.id.paint_cotton_cheetah)
        val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(ALIGN_PARENT_RIGHT)
        view.layoutParams = layoutParams
        addIndicatorDots()
        updateSkipVisibility()
    }

    /**
     * Dots are created without a drawable; updateIndicators assigns the selected or unselected
     * image later. DOT_MARGIN is applied as raw pixels on the left and right of each dot.
     */
    private fun addIndicatorDots() {
        for (i in 0 until numberOfScreens) {
            val indicator = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(DOT_MARGIN, 0, DOT_MARGIN, 0)
            indicator.layoutParams = layoutParams
            linearLayoutIndicatorDots.addView(indicator)
            indicatorViews.add(indicator)
        }
    }

    /**
     * With 3 screens only position 2 is last; with 0 screens the last index would be -1.
     */
    private fun isLastPosition(position: Int): Boolean {
        return position == numberOfScreens - 1
    }

    private fun updateSkipVisibilityForPosition(position: Int) {
        buttonSkip.visibility = if (isLastPosition(position)) View.GONE else View.VISIBLE
    }

    /**
     * With 3 screens and position 1, dot 1 gets the selected drawable and dots 0 and 2 the
     * unselected one; the next arrow shows and finish hides. At position 2, finish shows and next
     * hides.
     */
    fun updateIndicators(position: Int) {
        for ((index, indicator) in indicatorViews.withIndex()) {
            indicator.setImageDrawable(
                    if (index == position)
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.indicator_dot_selected)
                    else
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.indicator_dot_unselected)
            )
        }
        buttonFinish.visibility = if (isLastPosition(position)) View.VISIBLE else View.GONE
        imageViewNext.visibility = if (isLastPosition(position)) View.GONE else View.VISIBLE
        // Without canSkip the skip button is never touched here, so it keeps the GONE set at init;
        // with canSkip it hides on the last page.
        if (canSkip)
            updateSkipVisibilityForPosition(position)
    }

    /**
     * Must be called after construction; until then the three buttons have no click handlers.
     */
    fun setListener(bottomBarEventListener: BottomBarEventListener) {
        imageViewNext.setOnClickListener { bottomBarEventListener.onNext() }
        buttonFinish.setOnClickListener { bottomBarEventListener.onFinish() }
        buttonSkip.setOnClickListener { bottomBarEventListener.onSkip() }
    }

    companion object {
        private const val DOT_MARGIN = 10
    }

    interface BottomBarEventListener {
        fun onNext()
        fun onSkip()
        fun onFinish()
    }
}
