/*
 * Runs a ViewPager-based onboarding flow. It reads an OnBoardingConfig from the intent extra, adds
 * an OnBoardingBottombar to the layout and fills the pager with one page per screen. Bar events
 * come back through BottomBarEventListener: next moves the pager, while skip and finish record
 * analytics and close with result code 1. The navigatingByButton flag is shared between onNext and
 * the page listener, so only pages reached without the next button call trackOnBoardingSkip.
 * onCreate must run the config read before the bar and the pager setup, since both use the screen
 * list.
 */
package com.mivazo.frequentflyer.scenes.onboarding.component

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.raltevo.android.vhbuildertools.component.ActivityComponent
import com.raltevo.android.vhbuildertools.dp.OnboardingPagerAdapter
import com.raltevo.android.vhbuildertools.dp.ParallaxPageTransformer
import com.raltevo.android.vhbuildertools.viewbinding.PagerLayoutBinding
import com.mivazo.frequentflyer.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingComponentActivity : Hilt_OnBoardingComponentActivity(), ActivityComponent,OnBoardingBottombar.BottomBarEventListener {

    @Inject lateinit var presenter: OnBoardingPresenter
    private var binding: PagerLayoutBinding? = null
    private lateinit var onboardingScreens: List<OnBoardingScreen>
    private lateinit var bottomBar: OnBoardingBottombar
    private var canSkip = false
    private var currentPosition = 0
    private var onBoardingType = OnBoardingConfig.OnBoardingType.APP
    /**
     * Set by onNext just before a programmatic page change and cleared by the page listener once
     * that change is seen.
     */
    private var navigatingByButton = false

    /**
     * Result code 1 is the value AppOnBoardingActivity checks in onActivityResult; it also reaches
     * fragments that used launchForResult.
     */
    private fun finishWithResult() {
        setResult(1, Intent())
        finish()
    }

    /**
     * A missing extra, or one of another type, makes the cast throw; every exception here becomes
     * an IllegalArgumentException. An empty screen list is not rejected.
     */
    private fun readOnBoardingConfig() {
        try {
            val onBoardingConfig = intent.getSerializableExtra(EXTRA_ON_BOARDING_SCREENS) as OnBoardingConfig
            this.onboardingScreens = onBoardingConfig.getScreens()
            this.canSkip = onBoardingConfig.isCanSkip()
            this.onBoardingType = onBoardingConfig.getOnBoardingType()
        } catch (e: Exception) {
            throw IllegalArgumentException("Activity needs atleast a screen to display")
        }
    }

    /**
     * The bar is sized from onboardingScreens and canSkip, so readOnBoardingConfig has to run
     * first.
     */
    private fun setupBottomBar() {
        bottomBar = OnBoardingBottombar(this, onboardingScreens.size, canSkip)
        bottomBar.setListener(this@OnBoardingComponentActivity)
        val pull_weeds_translucent = findViewById<RelativeLayout>(R.id.pull_weeds_translucent)
        pull_weeds_translucent.addView(bottomBar)
    }

    private fun setupViewPager() {
        binding?.pager?.apply {
            // Keeping as many offscreen pages as there are screens means every page stays alive
            // while swiping.
            offscreenPageLimit = onboardingScreens.size
            setPageTransformer(true, ParallaxPageTransformer())
            adapter = OnboardingPagerAdapter(supportFragmentManager, onboardingScreens)
            // Setting the item before the listener is attached means this first selection calls no
            // tracking; the indicators are updated by hand below instead.
            currentItem = currentPosition
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    //no-op
                }

                override fun onPageScrollStateChanged(state: Int) {
                    //no-op
                }

                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    // Example: from page 0, onNext sets the flag and moves to page 1; this
                    // callback sees the flag, skips trackOnBoardingSkip and clears it. A swipe to
                    // page 2 then calls trackOnBoardingSkip.
                    if (!navigatingByButton)
                        presenter.trackOnBoardingSkip(onBoardingType)
                    bottomBar.updateIndicators(position)
                    navigatingByButton = false
                }
            })
            bottomBar.updateIndicators(currentPosition)
        }
    }

    override fun onNext() {
        navigatingByButton = true
        // currentPosition is advanced here rather than read back from the pager; onPageSelected
        // then overwrites it with the page actually selected.
        currentPosition++
        (binding?.pager)?.setCurrentItem(currentPosition, true)
        presenter.trackOnBoardingComplete(onBoardingType)
    }

    override fun onBackPressed() {
        // prevent user from going back.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PagerLayoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        readOnBoardingConfig()
        setupBottomBar()
        setupViewPager()
    }

    override fun providePresenter() = presenter
    /**
     * Skip and finish both close with the same result code; they differ only in which presenter
     * call is made first.
     */
    override fun onSkip() {
        presenter.trackOnBoardingFinish()
        finishWithResult()
    }

    override fun onFinish() {
        presenter.trackOnBoardingStart(onBoardingType)
        finishWithResult()
    }

    companion object {
        private val EXTRA_ON_BOARDING_SCREENS = "onboardingScreens"

        /**
         * The caller is finished right after starting this activity, so this activity replaces it
         * in the back stack.
         */
        fun launch(previousActivity: Activity, onBoardingConfig: OnBoardingConfig) {
            val intent = Intent(previousActivity, OnBoardingComponentActivity::class.java)
            intent.putExtra(EXTRA_ON_BOARDING_SCREENS, onBoardingConfig)
            previousActivity.startActivity(intent)
            previousActivity.finish()
        }

        /**
         * Request code 1 is passed on, and the fragment receives the activity result when the flow
         * closes.
         */
        fun launchForResult(fragment: Fragment, onBoardingConfig: OnBoardingConfig) {
            val intent = Intent(fragment.activity, OnBoardingComponentActivity::class.java)
            intent.putExtra(EXTRA_ON_BOARDING_SCREENS, onBoardingConfig)
            fragment.startActivityForResult(intent, 1)
        }
    }
}
