/*
 * Turns onboarding events into analytics calls on the injected AnalyticsTracker2. Start, complete
 * and skip each map APP and TRAVEL to a separate tracker method, and NOTIFICATION falls to the
 * empty branch, so nothing is recorded for it. The finish event makes the same call for every
 * type.
 */
package com.mivazo.frequentflyer.scenes.onboarding.component

import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.base3.BasePresenter
import com.raltevo.android.vhbuildertools.component.ActivityComponent
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingConfig.OnBoardingType
import javax.inject.Inject

class OnBoardingPresenter @Inject constructor(
    private val view: ActivityComponent,
    private val analyticsProvider: AnalyticsTracker2
) : BasePresenter(), ActivityLifecycleListener {

    /**
     * OnBoardingComponentActivity calls this from onFinish when the finish button is pressed.
     */
    fun trackOnBoardingStart(onBoardingType: OnBoardingType) {
        when (onBoardingType) {
            OnBoardingType.APP -> analyticsProvider.trackOnboardingStart()
            OnBoardingType.TRAVEL -> analyticsProvider.trackContactOpen()
            else -> {}
        }
    }

    /**
     * Called on every press of the next button, before the pager settles on the new page.
     */
    fun trackOnBoardingComplete(onBoardingType: OnBoardingType) {
        when (onBoardingType) {
            OnBoardingType.APP -> analyticsProvider.trackWidgetRemoved()
            OnBoardingType.TRAVEL -> analyticsProvider.trackMenuOpen()
            else -> {}
        }
    }

    /**
     * Called for each page change that did not come from the next button, such as a swipe.
     */
    fun trackOnBoardingSkip(onBoardingType: OnBoardingType) {
        when (onBoardingType) {
            OnBoardingType.APP -> analyticsProvider.trackTripDeleted()
            OnBoardingType.TRAVEL -> analyticsProvider.trackAppRate()
            else -> {}
        }
    }

    /**
     * Called from onSkip and takes no type, so the same tracker call is made for every type.
     */
    fun trackOnBoardingFinish() {
        analyticsProvider.trackPullToRefresh()
    }
}
