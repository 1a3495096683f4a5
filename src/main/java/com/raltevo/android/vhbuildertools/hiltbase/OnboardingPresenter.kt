/*
 * Turns onboarding page events into analytics calls. showDialog tracks a screen view that depends
 * on the page type, and hide tracks a video play.
 */
package com.raltevo.android.vhbuildertools.hiltbase

import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.base3.BasePresenter
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingConfig.OnBoardingType
import javax.inject.Inject

class OnboardingPresenter @Inject constructor(
    private val analyticsProvider: AnalyticsTracker2
) : BasePresenter(), OnboardingView {

    /**
     * APP and NOTIFICATION pages are both tracked under the name "onBoarding1" with the caller's
     * properties, so the page index survives only in current_screen. TRAVEL ignores the caller's
     * map and always sends "onBoarding2". Other types send nothing.
     */
    override fun showDialog(onBoardingType: OnBoardingType, mapOf: Map<String, String>) {
        when (onBoardingType) {
            OnBoardingType.APP -> {
                analyticsProvider.trackScreen(
                    "onBoarding1",
                    mapOf
                )
            }
            OnBoardingType.NOTIFICATION -> {
                analyticsProvider.trackScreen(
                    "onBoarding1",
                    mapOf
                )
            }
            OnBoardingType.TRAVEL -> {

                val properties = mapOf(
                    "current_screen" to "onBoarding2",
                )

                analyticsProvider.trackScreen(
                    "Explore Onboarding Screen",
                    properties
                )
            }
            else -> {
                // do nothing here
            }
        }
    }

    override fun hide() {
        analyticsProvider.trackVideoPlay()
    }
}
