/*
 * Serializable value for one onboarding page: four Int ids plus its onboarding type, carried in
 * OnBoardingConfig.
 */
package com.mivazo.frequentflyer.scenes.onboarding.component

import java.io.Serializable

data class OnBoardingScreen(
        val mainImageId: Int,
        val titleId: Int,
        val descriptionId: Int,
        val warningId: Int,
        val onBoardingType: OnBoardingConfig.OnBoardingType
):Serializable
