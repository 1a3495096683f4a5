/*
 * Passes the given version string to AppPreferences.setWhatsNewSeenVersion without checking or
 * changing it.
 */
package com.raltevo.android.vhbuildertools.promotion

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences

class AppVersionWriter(private val sharedPreferencesStore: AppPreferences) {

    fun saveAppVersion(appVersion: String) {
        sharedPreferencesStore.setWhatsNewSeenVersion(appVersion)
    }
}
