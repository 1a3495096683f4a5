/*
 * Keeps a single seen key for app milestones in app preferences. Saving replaces the previous key,
 * and a key counts as seen only when it equals the stored one exactly.
 */
package com.raltevo.android.vhbuildertools.appmilestones

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences

class AppMilestonesScreenSeenStatusUseCase(private val sharedPreferencesStore: AppPreferences) {

    fun saveLastSeenTierStatus(tierStatusUpdate: String) {
        sharedPreferencesStore.setAppMilestonesSeenForTierStatus(tierStatusUpdate)
    }

    fun isSeenTierStatusUpdate(tierStatusUpdate: String): Boolean {
        return (tierStatusUpdate == sharedPreferencesStore.getAppMilestonesSeenForTierStatus())
    }
}
