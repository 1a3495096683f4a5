/*
 * Data-access contract for onboarding task entities, whose insert helpers forward to the list and
 * single inserts from BaseDao.
 */
package com.raltevo.android.vhbuildertools.onboarding2

import com.mivazo.frequentflyer.data.model.GamifiedOnboardingTaskEntity

interface GamifiedOnboardingTaskDao : BaseDao {

    fun insertAll(gamifiedOnboardingTasks: List<GamifiedOnboardingTaskEntity>) {
        insertList(gamifiedOnboardingTasks)
    }

    fun insert(gamifiedOnboardingTask: GamifiedOnboardingTaskEntity) {
        insertOne(gamifiedOnboardingTask)
    }

    /**
     * Yields null when no stored task has this name.
     */
    fun getTaskByName(name: String): GamifiedOnboardingTaskEntity?

    fun getAllTasks(): List<GamifiedOnboardingTaskEntity>
}
