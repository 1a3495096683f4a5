/*
 * Returns the shortcut-to-globe flag as it was read before disableShortcutToGlobe is called on the
 * store.
 */
package com.raltevo.android.vhbuildertools.home

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import java.util.concurrent.Callable

internal class ConsumeFlagTask(
    private val sharedPreferencesStore: AppPreferences
) : Callable<Boolean> {
    override fun call(): Boolean {
        // Reading first keeps the result independent of the disable call.
        val isShortcut = sharedPreferencesStore.isShortcutToGlobe()
        sharedPreferencesStore.disableShortcutToGlobe()
        return isShortcut
    }
}
