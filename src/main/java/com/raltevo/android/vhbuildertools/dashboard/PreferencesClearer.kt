/*
 * A Callable wrapper that, when run, calls enableShortcutToGlobe on the app preferences and
 * returns Unit.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import java.util.concurrent.Callable

class PreferencesClearer(
    private val sharedPreferencesStore: AppPreferences
) : Callable<Unit> {

    override fun call() = clearPreferences()

    fun clearPreferences() {
        sharedPreferencesStore.enableShortcutToGlobe()
    }

}
