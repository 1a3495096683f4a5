/*
 * Implements EligibilityService by forwarding each call to a TripDataSource and, for some task
 * codes, replacing the stored status with runtime checks. Those checks combine the stored fetch
 * state and feature flag in AppPreferences, the sign-in state, notification opt-in, and an SDK
 * level and offer count supplied by the caller. Data-source results are cast to the expected
 * generic types. The load, refresh, bonus and download-status calls run on the IO dispatcher.
 */
package com.raltevo.android.vhbuildertools.eligibility

import android.os.Build
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.onboarding3.AccessMode
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import com.raltevo.android.vhbuildertools.onboarding3.TripDataSource
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import kotlinx.coroutines.withContext

/**
 * Repository for gamified onboarding tasks.
 *
 * Delegates data access to [TripDataSource] and applies eligibility rules.
 */
@Suppress("UNCHECKED_CAST")
class OnboardingTaskRepository(
    private val gamifiedOnboardingRepository: TripDataSource,
    private val authRepository: AuthRepository,
    private val notificationCampaignProvider: NotificationCampaignProvider,
    private val sharedPreferencesStore: AppPreferences,
    private val dispatcherProvider: DispatcherProvider
) : EligibilityService {

    /**
     * Loads onboarding tasks from the data source layer.
     *
     * Dispatcher: executes on [DispatcherProvider.io].
     */
    override suspend fun loadState(): Result2<List<GamifiedOnboardingTask>> =
        withContext(dispatcherProvider.io()) {
            // The cast checks only that the result is a Result2, so a wrong element type shows up
            // later as a ClassCastException where the items are read.
            gamifiedOnboardingRepository.loadTrips() as Result2<List<GamifiedOnboardingTask>>
        }

    /**
     * Refreshes onboarding tasks from the data source layer.
     *
     * Dispatcher: executes on [DispatcherProvider.io].
     */
    override suspend fun refreshState(): Result2<List<GamifiedOnboardingTask>> =
        withContext(dispatcherProvider.io()) {
            gamifiedOnboardingRepository.refreshTrips() as Result2<List<GamifiedOnboardingTask>>
        }

    /**
     * Returns the data layer's result for [taskCode]; does not apply runtime-dependent
     * eligibility rules such as FIRSTOFFER or FIRSTNOTIF (see [isUserEligible]).
     */
    override suspend fun checkEligibility(taskCode: CelebrationType): Result2<Boolean> =
        gamifiedOnboardingRepository.saveTrip(taskCode) as Result2<Boolean>

    /**
     * Checks single-task eligibility: requires a successful fetch state and feature eligibility,
     * then evaluates the data layer's status and task-specific runtime conditions.
     */
    override suspend fun isUserEligible(task: CelebrationType, sdkInt: Int, offerCount: Int): Result2<Boolean> {
        // Both gates return Success(false) rather than a failure, so a caller cannot tell a
        // blocked user from an ineligible task.
        if (!isLoginSuccessful() || !hasSavedPreferences()) return Result2.Success(false)
        // Only this result's value is read below, and comparing it with false makes a null value,
        // such as from a failed call, count as not eligible.
        val isIncompleteResult = gamifiedOnboardingRepository.deleteTrip(task)

        // The when is an expression over the enum, so adding a CelebrationType constant will not
        // compile until it has a branch here.
        return when (task) {
            // Ignores the data-layer value; only the signed-out state decides.
            CelebrationType.FULLJOINB -> Result2.Success(isNotAuthenticated())
            // For example, a false data value with offerCount 0 gives false, and with offerCount 2
            // gives true.
            CelebrationType.FIRSTOFFER -> Result2.Success(isIncompleteResult.value == false && hasPositiveCount(offerCount))
            // All three conditions must hold: a false data value, no notification opt-in, and an
            // sdkInt of at least 33.
            CelebrationType.FIRSTNOTIF -> Result2.Success(
                isIncompleteResult.value == false && isNotificationDisabled() && sdkInt.isApi33OrAbove()
            )
            CelebrationType.FIRSTFAV,
            CelebrationType.FIRSTPIN,
            CelebrationType.UNKNOWN -> Result2.Success(isIncompleteResult.value == false)
        }
    }

    /**
     * Loads tasks for [AccessMode.LOCAL].
     */
    override suspend fun clearCache(): Result2<List<GamifiedOnboardingTask>> =
        gamifiedOnboardingRepository.loadTripsByMode(AccessMode.LOCAL) as Result2<List<GamifiedOnboardingTask>>

    /**
     * Returns incomplete tasks for the given [accessMode] after applying derived eligibility
     * runtime checks.
     */
    override suspend fun fetchOffers(accessMode: AccessMode, sdkInt: Int, offerCount: Int):
        Result2<List<GamifiedOnboardingTask>> {
        val tripListResult = gamifiedOnboardingRepository.loadTripsByMode(accessMode) as Result2<List<GamifiedOnboardingTask>>
        // The first filter drops completed tasks, and the map rebuilds three codes, matched by
        // string, with a value computed at runtime. The second filter then applies the
        // completionStatus test to the rebuilt tasks, and a null list leaves trips null.
        val trips = tripListResult.value
            ?.filter { trip -> !trip.completionStatus }
            ?.map { trip: GamifiedOnboardingTask ->
                when (trip.gamifiedOnboardingTaskCode) {
                    "FIRSTNOTIF" -> {
                        // This is false only when notifications are not opted in and sdkInt is 33
                        // or more; with sdkInt 32 it is true whatever the opt-in.
                        val isIncomplete = !isNotificationDisabled() || !sdkInt.isApi33OrAbove()
                        GamifiedOnboardingTask(trip.gamifiedOnboardingTaskCode, isIncomplete)
                    }
                    "FIRSTOFFER" -> {
                        val isIncomplete = !hasPositiveCount(offerCount)
                        GamifiedOnboardingTask(trip.gamifiedOnboardingTaskCode, isIncomplete)
                    }
                    "FULLJOINB" -> {
                        val isIncomplete = !isNotAuthenticated()
                        GamifiedOnboardingTask(trip.gamifiedOnboardingTaskCode, isIncomplete)
                    }
                    else -> trip
                }
            }?.filter { trip -> !trip.completionStatus }
        // A null value returns the original result unchanged, so a failure passes through as it
        // came; otherwise the filtered list, possibly empty, is wrapped in Success.
        return trips?.let { Result2.Success(it) } ?: tripListResult
    }

    override suspend fun awardBonusPoints(): Result2<*> =
        withContext(dispatcherProvider.io()) { gamifiedOnboardingRepository.markCompleted() }

    override suspend fun checkAppDownloadEligibility(): Result2<Boolean> =
        withContext(dispatcherProvider.io()) { gamifiedOnboardingRepository.checkRemoteStatus() as Result2<Boolean> }

    suspend fun isLoginSuccessful(): Boolean {
        // Only the exact string SUCCESS counts, so any other stored value gives false.
        return sharedPreferencesStore.getGamifiedOnboardingFetchApiState() == "SUCCESS"
    }

    private fun isNotificationDisabled(): Boolean = !notificationCampaignProvider.isOptedIn()

    /**
     * Tests the passed value rather than the running device's level; TIRAMISU is API 33.
     */
    private fun Int.isApi33OrAbove(): Boolean = this >= Build.VERSION_CODES.TIRAMISU

    private fun hasSavedPreferences(): Boolean {
        return sharedPreferencesStore.isGamifiedOnboardingFeatureEligible()
    }

    private fun isNotAuthenticated(): Boolean {
        return !authRepository.isAuthenticated()
    }

    /**
     * Zero and negative counts give false.
     */
    private fun hasPositiveCount(count: Int): Boolean {
        return count >= 1
    }

    companion object
}
