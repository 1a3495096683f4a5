/*
 * Builds a new OnBoardingConfig on each call. The config can be skipped, is of APP type, and has
 * three pages in fixed order, each made from a drawable, a title and a description resource.
 */
package com.raltevo.android.vhbuildertools.apponboarding

import com.mivazo.frequentflyer.R
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingConfig
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingConfig.OnBoardingType
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingScreen

/**
 * The pages of the app onboarding carousel that AppOnBoardingActivity opens after sign-in; the
 * member may skip it.
 */
object OnBoardingConfigProvider {

    fun createConfig(): OnBoardingConfig = OnBoardingConfig().apply {
        setCanSkip(true)
        setOnBoardingType(OnBoardingType.APP)
        setScreens(
            listOf(
                page(R.drawable.app_onboarding_page_1, R.string.app_onboarding_card_title, R.string.app_onboarding_card_description),
                page(R.drawable.app_onboarding_page_2, R.string.app_onboarding_earn_title, R.string.app_onboarding_earn_description),
                page(R.drawable.app_onboarding_page_3, R.string.app_onboarding_status_title, R.string.app_onboarding_status_description),
            )
        )
    }

    /**
     * Every page repeats the config's APP type, and the fourth constructor argument is always 0
     * here.
     */
    private fun page(imageId: Int, titleId: Int, descriptionId: Int) =
        OnBoardingScreen(imageId, titleId, descriptionId, 0, OnBoardingType.APP)
}
