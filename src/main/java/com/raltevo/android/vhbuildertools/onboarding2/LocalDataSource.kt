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
}
