/*
 * Holds the serializable onboarding settings that travel as an intent extra to
 * OnBoardingComponentActivity: the screen list, whether skip is shown, and the onboarding type.
 * Without setters it keeps its defaults of no screens, no skip and APP. The type picks which
 * analytics calls OnBoardingPresenter makes.
 */
package com.mivazo.frequentflyer.scenes.onboarding.component

import java.io.Serializable

class OnBoardingConfig:Serializable {

    fun isCanSkip(): Boolean {
        return canSkip
    }

    fun setCanSkip(canSkip: Boolean) {
        this.canSkip = canSkip
    }

    // skip either shows or hides
    private var canSkip = false
    private var screens: List<OnBoardingScreen> = emptyList()
    fun getScreens(): List<OnBoardingScreen> {
        return screens
    }

    fun setScreens(screens: List<OnBoardingScreen>) {
        this.screens = screens
    }

    fun getOnBoardingType(): OnBoardingType {
        return onBoardingType
    }

    fun setOnBoardingType(onBoardingType: OnBoardingType) {
        this.onBoardingType = onBoardingType
    }

    private var onBoardingType = OnBoardingType.APP


    /**
     * enum for on-boarding type based on places that use the component
     */
    enum class OnBoardingType {
        APP, TRAVEL, NOTIFICATION
    }
}
