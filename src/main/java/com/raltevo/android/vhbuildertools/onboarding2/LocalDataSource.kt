package com.raltevo.android.vhbuildertools.onboarding2

import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask

/**
 * The gamified onboarding tasks stored on the device; GamifiedOnboardingTaskRepository holds them.
 */
interface LocalDataSource {
    suspend fun isTaskCompleted(task: CelebrationType): Boolean
    suspend fun insertTask(task: GamifiedOnboardingTask)
    suspend fun initializeTasks()
    suspend fun updateTasks(tasks: List<GamifiedOnboardingTask>)
    suspend fun getTasks(): List<GamifiedOnboardingTask>

    // The names OnboardingRepositoryImpl calls them by.
    suspend fun saveGamifiedOnboardingTask(task: GamifiedOnboardingTask) = insertTask(task)
    suspend fun deleteTrip(task: CelebrationType): Boolean = isTaskCompleted(task)
    suspend fun loadTrips(): List<GamifiedOnboardingTask> = getTasks()
    /** Resets every task to not completed. */
    suspend fun cacheTrips() = initializeTasks()
    /** Stores the tasks the server gives, as completed ones. */
    suspend fun removeStaleTrips(tasks: List<*>) = updateTasks(tasks.filterIsInstance<GamifiedOnboardingTask>())
}
