/*
 * Presenter holding a SettingsView and the preferences store. clearPreferences delegates only to
 * setUserOnboarding, and no other preference is touched here.
 */
package com.raltevo.android.vhbuildertools.cp

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.base3.BasePresenter

class SettingsPresenter(
    private val view: SettingsView,
    private val sharedPreferencesStore: AppPreferences
) : BasePresenter(), ActivityLifecycleListener {

    fun clearPreferences() {
        sharedPreferencesStore.setUserOnboarding()
    }
}
