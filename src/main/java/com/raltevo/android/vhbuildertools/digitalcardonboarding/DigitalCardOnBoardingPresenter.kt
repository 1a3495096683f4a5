/*
 * Forwards the onboarding screen's resume and its show-card and skip taps to AnalyticsTracker2,
 * with no state of its own.
 */
package com.raltevo.android.vhbuildertools.digitalcardonboarding

import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.base3.BasePresenter
import javax.inject.Inject

/**
 * Reports the digital card onboarding screen and its two actions.
 */
class DigitalCardOnBoardingPresenter @Inject constructor(
    private val analyticsProvider: AnalyticsTracker2
) : BasePresenter() {

    /**
     * Runs on every resume, so the screen is reported again each time; it sends no attributes.
     */
    fun onViewResumed() {
        analyticsProvider.trackScreen("digitalCardOnboarding", emptyMap<String, Any>(), true)
    }

    /**
     * Showing the card counts as completing onboarding.
     */
    fun onShowCardClicked() {
        analyticsProvider.trackOnboardingComplete()
    }

    /**
     * Skipping is reported separately from completion.
     */
    fun onSkipClicked() {
        analyticsProvider.trackOnboardingSkip()
    }
}
