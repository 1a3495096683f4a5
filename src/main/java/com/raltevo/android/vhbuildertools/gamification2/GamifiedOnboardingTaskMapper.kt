/*
 * Converts gamified onboarding tasks between the remote task list, the local entity and the
 * onboarding4 model, and checks whether a remote list marks a given task code as completed.
 */
package com.raltevo.android.vhbuildertools.gamification2

import com.raltevo.android.vhbuildertools.gamifiedonboarding.GamifiedOnboardingTask as GamifiedOnboardingTaskDto
import com.raltevo.android.vhbuildertools.gamifiedonboarding.GamifiedTaskList
import com.mivazo.frequentflyer.data.model.GamifiedOnboardingTaskEntity

object GamifiedOnboardingTaskMapper {
    /**
     * A task counts as completed only when its code equals accCode exactly and its bonus-points
     * flag is true; an empty list gives false.
     */
    fun GamifiedTaskList.dtoListContainsCompletedTask(
        accCode: String
    ): Boolean {
        val dtoTaskList = tasks

        return dtoTaskList.any { taskDTO ->
            taskDTO.gamifiedOnboardingTaskCode == accCode && taskDTO.isEligibleFor100BonusPoints
        }
    }

    /**
     * Wraps the extension so callers need no receiver scope on the object.
     */
    fun hasCompletedTask(taskList: GamifiedTaskList, accCode: String) = taskList.dtoListContainsCompletedTask(accCode)

    /**
     * Every DTO maps to a task whose completionStatus is true; no field of the DTO decides the
     * status.
     */
    fun fromDto(dto: GamifiedOnboardingTaskDto) = com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask(dto.gamifiedOnboardingTaskCode, true)

    fun fromEntity(entity: GamifiedOnboardingTaskEntity) = com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask(
        gamifiedOnboardingTaskCode = entity.gamifiedOnboardingTaskCode,
        completionStatus = entity.completionStatus)

    fun toEntity(task: com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask) = GamifiedOnboardingTaskEntity(
        gamifiedOnboardingTaskCode = task.gamifiedOnboardingTaskCode,
        completionStatus = task.completionStatus)
}
