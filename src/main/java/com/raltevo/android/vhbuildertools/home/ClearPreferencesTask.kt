/*
 * Calls setLocationPermission on the store when run, either directly or through an executor as a
 * Callable returning Unit.
 */
package com.raltevo.android.vhbuildertools.home

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import java.util.concurrent.Callable

internal class ClearPreferencesTask(
    private val sharedPreferencesStore: AppPreferences
) : Callable<Unit> {
    fun clearPreferences() {
        sharedPreferencesStore.setLocationPermission()
    }

    override fun call() = clearPreferences()
}
