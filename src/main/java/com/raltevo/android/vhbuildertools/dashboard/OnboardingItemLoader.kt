/*
 * Supplies the dashboard's gamified onboarding cards and its promotion count. fetchCards asks
 * EligibilityService for tasks, passing the device SDK level. It orders them with
 * OnboardingItemComparator and turns each into a card with OnboardingCardFactory. velocityCount
 * reads the count synchronously from DashboardRepository.
 */
package com.raltevo.android.vhbuildertools.dashboard

import android.os.Build
import com.raltevo.android.vhbuildertools.app.AppConfig
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.onboarding3.AccessMode
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel.OnboardingCard
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService

class OnboardingItemLoader(
    private val velocityUseCaseFactory: DashboardRepository,
    private val config: AppConfig,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val resourcesProvider: ResourceProvider
) {

    /**
     * Loads the gamified onboarding tasks, sorts them by their celebration type order,
     * then maps each task to an onboarding card, skipping tasks that have none.
     */
    suspend fun fetchCards(accessMode: AccessMode, offerCount: Int): List<OnboardingCard> {


        val cardsResult = gamifiedOnboardingInteractor.fetchOffers(
            accessMode = accessMode,
            sdkInt = Build.VERSION.SDK_INT,
            offerCount = offerCount,
        )

        // A null value in the result yields an empty list, so the method returns no cards instead
        // of throwing.
        val tasks = cardsResult.value ?: emptyList()
        // sortedWith returns a new list and is stable, so tasks whose celebration types share a
        // sortOrder keep the order the service returned.
        val sortedTasks = tasks.sortedWith(OnboardingItemComparator())
        val onboardingCards = sortedTasks.mapNotNull { task ->
            OnboardingCardFactory.create(task, resourcesProvider)
        }
        return onboardingCards
    }

    fun velocityCount(): Int {
        // blockingSingle blocks the calling thread until the stream emits. It throws if the stream
        // completes with no item, emits more than one item, or errors.
        return velocityUseCaseFactory.loadPromotionCount(forceRefresh = false)
            .blockingSingle()
    }
}
