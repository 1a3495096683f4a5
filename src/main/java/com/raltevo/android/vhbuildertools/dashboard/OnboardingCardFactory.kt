package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.cards.CardImage
import com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel.OnboardingCard
import com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask
import com.raltevo.android.vhbuildertools.icons.Drawables
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider

/**
 * Turns a gamified onboarding task into a dashboard card, or null when no card applies.
 */
object OnboardingCardFactory {

    /**
     * resourcesProvider is read only when the task matches one of the four card types.
     */
    fun create(
        gamifiedOnboardingTask: GamifiedOnboardingTask,
        resourcesProvider: ResourceProvider,

        ): OnboardingCard? {
        // The task code is matched against enum names ignoring case, so "firstFav" selects
        // FIRSTFAV. A code that matches no name falls back to UNKNOWN, which yields no card.
        val taskType = CelebrationType.entries.firstOrNull {
            it.name.equals(gamifiedOnboardingTask.gamifiedOnboardingTaskCode, ignoreCase = true)
        } ?: CelebrationType.UNKNOWN

        // All four cards share the same title string and differ only in icon and button text.
        return when (taskType) {
            CelebrationType.FIRSTNOTIF -> {
                OnboardingCard(
                    onboardingTitle = resourcesProvider.getString(StringIds.onboardingTitle),
                    cardImage = CardImage.Resource(resourceId = Drawables.notificationIcon),
                    cardButton = resourcesProvider.getString(StringIds.notificationButton),
                    onClick = {

                    },
                )
            }

            CelebrationType.FIRSTFAV -> {
                OnboardingCard(
                    onboardingTitle = resourcesProvider.getString(StringIds.onboardingTitle),
                    cardImage = CardImage.Resource(resourceId = Drawables.favoriteIcon),
                    cardButton = resourcesProvider.getString(StringIds.favoriteButton),
                    onClick = {

                    },
                )
            }

            CelebrationType.FIRSTOFFER -> {
                OnboardingCard(
                    onboardingTitle = resourcesProvider.getString(StringIds.onboardingTitle),
                    cardImage = CardImage.Resource(resourceId = Drawables.offerIcon),
                    cardButton = resourcesProvider.getString(StringIds.offerButton),
                    onClick = {

                    },
                )
            }

            CelebrationType.FIRSTPIN -> {
                OnboardingCard(
                    onboardingTitle = resourcesProvider.getString(StringIds.onboardingTitle),
                    cardImage = CardImage.Resource(resourceId = Drawables.pinIcon),
                    cardButton = resourcesProvider.getString(StringIds.pinButton),
                    onClick = {

                    },
                )
            }
            else -> {
                null // No card for other task types.
            }
        }
    }
}
