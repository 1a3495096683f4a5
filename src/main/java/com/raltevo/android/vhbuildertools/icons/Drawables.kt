package com.raltevo.android.vhbuildertools.icons

import com.raltevo.android.vhbuildertools.appwiring.R

/**
 * The icons that the brands screens draw in compose: the gamified onboarding badge's icon.
 */
object Drawables {
    val gamifiedOnboardingBadgeIcon: Int = R.drawable.gamified_onboarding_badge_icon
}
