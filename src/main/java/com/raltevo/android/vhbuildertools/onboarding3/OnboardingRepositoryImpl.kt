/*
 * Turns each onboarding task store call into a Result2, so callers never have to catch exceptions.
 * Saves write to the remote store first and then to the local source. Loads either read the local
 * source alone or, in API mode, refresh from the remote, refresh the local cache, store a
 * fetch-state string in preferences and prune local entries. Failures in markCompleted, saveTrip
 * and the API load are also sent as GamifiedOnboarding action events. The other calls only return
 * the Failure.
 */
package com.raltevo.android.vhbuildertools.onboarding3

import com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.coroutines.TokenStore
import com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics
import com.raltevo.android.vhbuildertools.analytics10.ActionEvent
import com.raltevo.android.vhbuildertools.analytics10.FeatureEventType
import com.raltevo.android.vhbuildertools.onboarding2.LocalDataSource
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences

/**
 * [TripDataSource] backed by a remote data source (TokenStore)
 * and a local data source (LocalDataSource).
 *
 * Every operation returns a [Result2]; exceptions become [Result2.Failure].
 * - checkRemoteStatus: returns boolean result
 * - markCompleted: clears remote state, logs failures
 * - saveTrip: saves remote + local, logs failures
 * - deleteTrip: deletes from local
 * - loadTripsByMode: branches on access mode; the API branch
 *   records the fetch state and logs failures
 */
class OnboardingRepositoryImpl(
    private val remoteDataSource: TokenStore,
    private val localDataSource: LocalDataSource,
    private val remoteLoggerInteractor: NewRelicAnalytics,
    private val sharedPreferencesStore: AppPreferences
) : TripDataSource {

    override suspend fun checkRemoteStatus(): Result2<*> {
        return try {
            // Whatever loadState returns is wrapped unchanged, and a failure here is not sent as
            // an event.
            val response = remoteDataSource.loadState()
            Result2.Success(response)
        } catch (e: Exception) {
            Result2.Failure(e)
        }
    }

    override suspend fun markCompleted(): Result2<*> {
        return try {
            remoteDataSource.clearState()
            Result2.Success(Unit)
        } catch (e: Exception) {
            remoteLoggerInteractor.trackEvent(
                ActionEvent(eventType = FeatureEventType.GamifiedOnboarding, exception = e)
            )
            Result2.Failure(e)
        }
    }

    override suspend fun saveTrip(type: CelebrationType): Result2<*> {
        return try {
            // The remote save runs first, so if it throws, nothing is written locally. If the
            // local save throws after the remote one succeeded, the remote keeps the new state
            // even though the result is Failure.
            remoteDataSource.saveState(type.name)
            localDataSource.saveGamifiedOnboardingTask(
                GamifiedOnboardingTask(
                    gamifiedOnboardingTaskCode = type.name,
                    completionStatus = true
                )
            )
            Result2.Success(Unit)
        } catch (e: Exception) {
            remoteLoggerInteractor.trackEvent(
                ActionEvent(eventType = FeatureEventType.GamifiedOnboarding, exception = e)
            )
            Result2.Failure(e)
        }
    }

    override suspend fun deleteTrip(type: CelebrationType): Result2<*> {
        return try {
            val response = localDataSource.deleteTrip(type)
            Result2.Success(response)
        } catch (e: Exception) {
            Result2.Failure(e)
        }
    }

    override suspend fun loadTripsByMode(accessMode: AccessMode): Result2<*> {
        return when (accessMode) {
            AccessMode.LOCAL -> {
                try {
                    val contents = localDataSource.loadTrips()
                    Result2.Success(contents)
                } catch (e: Exception) {
                    Result2.Failure(e)
                }
            }

            AccessMode.API -> {
                try {
                    val apiTrips = remoteDataSource.refresh()
                    localDataSource.cacheTrips()
                    val localTrips = localDataSource.loadTrips()
                    // SUCCESS is written only after refresh, cacheTrips and the first loadTrips
                    // all return. If any of them throws, the catch writes FAILURE instead.
                    sharedPreferencesStore.setGamifiedOnboardingFetchApiState("SUCCESS")
                    // An empty remote list returns the local trips without pruning, so an empty
                    // response never removes local entries.
                    if (apiTrips.isEmpty()) {
                        Result2.Success(localTrips)
                    } else {
                        localDataSource.removeStaleTrips(apiTrips)
                        // The trips are read again so the result reflects the pruning. The earlier
                        // localTrips value is not used on this branch.
                        val mergedTrips = localDataSource.loadTrips()
                        Result2.Success(mergedTrips)
                    }
                } catch (e: Exception) {
                    // If removeStaleTrips or the second load throws, this overwrites the SUCCESS
                    // already stored above.
                    sharedPreferencesStore.setGamifiedOnboardingFetchApiState("FAILURE")
                    remoteLoggerInteractor.trackEvent(
                        ActionEvent(eventType = FeatureEventType.GamifiedOnboarding, exception = e)
                    )
                    Result2.Failure(e)
                }
            }
        }
    }
}
