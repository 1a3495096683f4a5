package com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel

import androidx.annotation.DrawableRes

/**
 * The image an onboarding task card shows; the cards draw drawable resources.
 */
sealed class OnboardingImage {
    data class Drawable(@DrawableRes val drawableRes: Int) : OnboardingImage()
}
