package com.raltevo.android.vhbuildertools.icons

import com.raltevo.android.vhbuildertools.appwiring.R

/**
 * The icons that the screens draw in compose: the gamified onboarding badge's icon and the
 * onboarding cards' icons.
 */
object Drawables {
    val gamifiedOnboardingBadgeIcon: Int = R.drawable.gamified_onboarding_badge_icon
    val notificationIcon: Int = R.drawable.ic_notification
    val favoriteIcon: Int = R.drawable.first_favourite_icon
    val offerIcon: Int = R.drawable.special_offer_icon
    val pinIcon: Int = R.drawable.pinned_icon
}
