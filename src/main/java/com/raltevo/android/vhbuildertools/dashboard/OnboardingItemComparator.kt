/*
 * Orders onboarding tasks by matching each task code, ignoring case, against a CelebrationType
 * name. It then compares the sortOrder of the two matched types.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType

class OnboardingItemComparator : Comparator<GamifiedOnboardingTask> {

    override fun compare(task1: GamifiedOnboardingTask, task2: GamifiedOnboardingTask): Int {
        val celebrationType1 =
            CelebrationType.entries.find {
                it.name.equals(
                    task1.gamifiedOnboardingTaskCode,
                    ignoreCase = true
                )
            }
                ?: CelebrationType.UNKNOWN
        val celebrationType2 =
            CelebrationType.entries.find {
                it.name.equals(
                    task2.gamifiedOnboardingTaskCode,
                    ignoreCase = true
                )
            }
                ?: CelebrationType.UNKNOWN

        // Equal sort orders return zero, so a stable sort keeps those tasks in their input order.
        return compareValues(celebrationType1.sortOrder(), celebrationType2.sortOrder())
    }
}
