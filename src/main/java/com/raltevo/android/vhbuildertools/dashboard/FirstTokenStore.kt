/*
 * Writes the Explore-tab-enabled alert preference, keyed by the current credential's first value,
 * or by an empty string when that value is null.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences

class FirstTokenStore(
    private val sharedPreferencesStore: AppPreferences,
    private val authRepository: AuthRepository,
) {

    fun clearStoredFirstToken() {
        sharedPreferencesStore.setExploreTabEnabledAlert(authRepository.getCredentials().first.orEmpty())
    }

}
