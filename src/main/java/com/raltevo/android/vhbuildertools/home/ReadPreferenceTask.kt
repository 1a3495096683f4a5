/*
 * Wraps one isLocationPermissionPending read in a Callable; unlike the flag tasks in this package,
 * it writes nothing back.
 */
package com.raltevo.android.vhbuildertools.home

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import java.util.concurrent.Callable

internal class ReadPreferenceTask(
    private val sharedPreferencesStore: AppPreferences
) : Callable<Boolean> {
    override fun call(): Boolean = sharedPreferencesStore.isLocationPermissionPending()
}
