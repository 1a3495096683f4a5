/*
 * Shows an introduction to the digital card. It inflates the layout, tints the status bar and
 * shows a description with one bold passage, then waits for one of two taps. Tapping subtitleText
 * tells the presenter, opens DigitalCardActivity and closes this screen. Tapping detailText tells
 * the presenter and only closes it. The injected presenter is returned from providePresenter and
 * is notified on every resume.
 */
package com.mivazo.frequentflyer.scenes.digitalcard.onboarding

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.setWindowStatusBarColor
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.digitalcardonboarding.DigitalCardOnBoardingPresenter
import com.raltevo.android.vhbuildertools.digitalcardonboarding.DigitalCardOnBoardingView
import com.raltevo.android.vhbuildertools.offeractivation.SpannableBuilder
import com.raltevo.android.vhbuildertools.viewbinding.SummaryCardBinding
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.mivazo.frequentflyer.scenes.digitalcard.DigitalCardActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DigitalCardOnBoardingActivity : Hilt_DigitalCardOnBoardingActivity(), DigitalCardOnBoardingView {

    /**
     * Hilt fills this during super.onCreate, so it must not be read before that call or it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: DigitalCardOnBoardingPresenter

    /**
     * Set in onCreate. Every use goes through a safe call, so while it is null the text and
     * listeners are skipped without error.
     */
    private var binding: SummaryCardBinding? = null

    override fun providePresenter(): ActivityLifecycleListener = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaryCardBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        window.setWindowStatusBarColor(getColor(AppColors.digitalCardOnBoardingStatusBar))

        showStyledDescription()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on the first display.
        presenter.onViewResumed()
    }

    private fun showStyledDescription() {
        // The whole description is appended first, and then a bold span is asked for on the
        // highlight string inside it.
        binding?.titleText?.text =
            SpannableBuilder()
                .append(getString(StringIds.digitalCardOnBoardingDescription))
                .setSpanForText(
                    StyleSpan(Typeface.BOLD),
                    getString(StringIds.digitalCardOnBoardingDescriptionHighlight)
                )
                .build()
    }

    private fun setupClickListeners() {
        // The presenter is told before navigation. Calling finish afterwards removes the
        // onboarding screen from the back stack, so Back from the card screen skips it.
        binding?.subtitleText?.setOnSafeClickListener {
            presenter.onShowCardClicked()
            // Navigate to the actual card screen
            DigitalCardActivity.start(this)
            finish()
        }

        binding?.detailText?.setOnSafeClickListener {
            presenter.onSkipClicked()
            finish()
        }
    }

    companion object Launcher {

        /**
         * Starts this screen from the given activity with no extras or flags.
         */
        fun launch(previousActivity: Activity) {
            val intent = Intent(previousActivity, DigitalCardOnBoardingActivity::class.java)
            previousActivity.startActivity(intent)
        }
    }
}
