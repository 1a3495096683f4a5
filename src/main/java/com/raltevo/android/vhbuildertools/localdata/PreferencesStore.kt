/*
 * Exposes a SharedPreferences instance as a LocalDataSource and declares no members of its own.
 */
package com.raltevo.android.vhbuildertools.localdata

import android.content.SharedPreferences

class PreferencesStore(private val preferences: SharedPreferences): LocalDataSource {
}
