package com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel

import com.raltevo.android.vhbuildertools.cards.CardImage

/**
 * One card of the gamified onboarding carousel: its title, image and button text, and what a tap
 * on it does.
 */
data class OnboardingCard(
    val onboardingTitle: String,
    val cardImage: CardImage,
    val cardButton: String,
    val onClick: () -> Unit
)
