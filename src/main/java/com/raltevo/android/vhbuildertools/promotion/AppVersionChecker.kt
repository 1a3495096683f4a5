/*
 * Checks whether AppPreferences.whatsNewSeenVersion equals the given version string exactly, by
 * case-sensitive string equality.
 */
package com.raltevo.android.vhbuildertools.promotion

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences

class AppVersionChecker(private val sharedPreferencesStore: AppPreferences) {

    fun matchesAppVersion(appVersion: String): Boolean {
        return sharedPreferencesStore.whatsNewSeenVersion == appVersion
    }
}
