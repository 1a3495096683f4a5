package com.raltevo.android.vhbuildertools.onboarding3

import com.raltevo.android.vhbuildertools.appwiring.CelebrationType

/**
 * The gamified onboarding tasks, remote and on the device; suspend calls, as OnboardingTaskRepository makes them.
 */
interface TripDataSource {
    /** The tasks stored on the device. */
    suspend fun loadTrips(): Result2<*> = loadTripsByMode(AccessMode.LOCAL)

    /** The tasks fetched again from the server, then stored. */
    suspend fun refreshTrips(): Result2<*> = loadTripsByMode(AccessMode.API)

    suspend fun saveTrip(type: CelebrationType): Result2<*>

    suspend fun deleteTrip(type: CelebrationType): Result2<*>

    suspend fun loadTripsByMode(accessMode: AccessMode): Result2<*>

    /** Whether the app-download bonus task is already completed. */
    suspend fun checkRemoteStatus(): Result2<*>

    /** Completes the app-download bonus task, which awards its points. */
    suspend fun markCompleted(): Result2<*>
}
