/*
 * Keeps gamified onboarding progress through the DAO and converts between domain tasks and
 * entities with GamifiedOnboardingTaskMapper. insertTask and updateTasks write first and then
 * raise GAMIFIED_ONBOARDING_DB_UPDATED so listeners can react. initializeTasks writes without
 * raising that event. Reads return mapped domain tasks.
 */
package com.raltevo.android.vhbuildertools.onboarding2

import com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.el.DatabaseEvent
import com.raltevo.android.vhbuildertools.el.DatabaseEventHandler
import com.raltevo.android.vhbuildertools.gamification2.GamifiedOnboardingTaskMapper

class GamifiedOnboardingTaskRepository(
    private val gamifiedOnboardingTaskDao: GamifiedOnboardingTaskDao,
    private val databaseEventHandler: DatabaseEventHandler,
) : LocalDataSource {

    override suspend fun isTaskCompleted(task: CelebrationType): Boolean {
        // If no row matches the enum name, or the status is null, the task reads as not completed.
        return gamifiedOnboardingTaskDao.getTaskByName(task.name)?.completionStatus ?: false
    }

    override suspend fun insertTask(task: GamifiedOnboardingTask) {
        gamifiedOnboardingTaskDao.insert(GamifiedOnboardingTaskMapper.toEntity(task))
        databaseEventHandler.handleEvent(DatabaseEvent.GAMIFIED_ONBOARDING_DB_UPDATED)
    }

    override suspend fun initializeTasks() {
        // Seeds one task per CelebrationType except UNKNOWN, named by the constant and marked not
        // completed.
        gamifiedOnboardingTaskDao.insertAll(
            CelebrationType.values()
                .filterNot { it == CelebrationType.UNKNOWN }
                .map {
                    GamifiedOnboardingTaskMapper
                        .toEntity(GamifiedOnboardingTask(it.name, false))
                }
        )
    }

    override suspend fun updateTasks(tasks: List<GamifiedOnboardingTask>) {
        // The whole list goes through a single insertAll call before the single update event is
        // raised.
        gamifiedOnboardingTaskDao.insertAll(tasks.map { GamifiedOnboardingTaskMapper.toEntity(it) })
        databaseEventHandler.handleEvent(DatabaseEvent.GAMIFIED_ONBOARDING_DB_UPDATED)
    }

    override suspend fun getTasks(): List<GamifiedOnboardingTask> {
        return gamifiedOnboardingTaskDao.getAllTasks().map { GamifiedOnboardingTaskMapper.fromEntity(it) }
    }
}
