package com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel

/**
 * An onboarding task card under the name the loader and the home screen use.
 */
typealias OnboardingCard = GamifiedOnboardingDisplayModel
