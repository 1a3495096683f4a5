/*
 * Builds the dashboard carousel card for a gamified onboarding task. It matches the task code to a
 * CelebrationType, then picks that type's icon and title string. Only the four FIRST* types yield
 * a card. Every other code, including ones that match no type, yields null, so callers must drop
 * nulls. All four cards use the same badge label string.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel.OnboardingCard
import com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel.OnboardingImage
import com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask
import com.raltevo.android.vhbuildertools.icons.Drawables
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider

object OnboardingCardFactory {

    fun create(
        gamifiedOnboardingTask: GamifiedOnboardingTask,
        resourcesProvider: ResourceProvider,

        ): OnboardingCard? {
        // The code is compared with the enum constant names ignoring case, so "firstFav" and
        // "FIRSTFAV" both give FIRSTFAV. A code that matches nothing falls back to UNKNOWN instead
        // of throwing, as valueOf would.
        val taskType = CelebrationType.entries.firstOrNull {
            it.name.equals(gamifiedOnboardingTask.gamifiedOnboardingTaskCode, ignoreCase = true)
        } ?: CelebrationType.UNKNOWN

        // Strings are resolved through the resource provider when the card is built. The card
        // therefore holds fixed text, and that text changes only if the card is created again.
        return when (taskType) {
            CelebrationType.FIRSTNOTIF -> {
                OnboardingCard(
                    badgeLabel = resourcesProvider.getString(StringIds.onboardingTitle),
                    image = OnboardingImage.Drawable(drawableRes = Drawables.notificationIcon),
                    title = resourcesProvider.getString(StringIds.notificationButton),
                    onTapped = {

                    },
                )
            }

            CelebrationType.FIRSTFAV -> {
                OnboardingCard(
                    badgeLabel = resourcesProvider.getString(StringIds.onboardingTitle),
                    image = OnboardingImage.Drawable(drawableRes = Drawables.favoriteIcon),
                    title = resourcesProvider.getString(StringIds.favoriteButton),
                    onTapped = {

                    },
                )
            }

            CelebrationType.FIRSTOFFER -> {
                OnboardingCard(
                    badgeLabel = resourcesProvider.getString(StringIds.onboardingTitle),
                    image = OnboardingImage.Drawable(drawableRes = Drawables.offerIcon),
                    title = resourcesProvider.getString(StringIds.offerButton),
                    onTapped = {

                    },
                )
            }

            CelebrationType.FIRSTPIN -> {
                OnboardingCard(
                    badgeLabel = resourcesProvider.getString(StringIds.onboardingTitle),
                    image = OnboardingImage.Drawable(drawableRes = Drawables.pinIcon),
                    title = resourcesProvider.getString(StringIds.pinButton),
                    onTapped = {

                    },
                )
            }
            else -> {
                null // No card for other task types.
            }
        }
    }
}
