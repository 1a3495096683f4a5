/*
 * Carries the badge text, image, title and tap callback for one onboarding card.
 */
package com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel

data class GamifiedOnboardingDisplayModel(
    val badgeLabel: String,
    val image: OnboardingImage,
    val title: String,
    val onTapped: () -> Unit,
)
