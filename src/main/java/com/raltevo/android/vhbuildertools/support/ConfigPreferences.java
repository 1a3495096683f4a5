package com.raltevo.android.vhbuildertools.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores configuration values in SharedPreferences.
 *
 */
public class ConfigPreferences {

    private static final String MAPPING_PREF = "SoltefenConfiguration.xml";

    public SharedPreferences preferences;

    /**
     * Default ctor
     *
     * @param context - context used to open the preferences
     */
    public ConfigPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(MAPPING_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Query the corresponding shared preferences
     *
     * @param key      - key to be queried
     * @param defValue - default value to be returned if nothing is found
     * @return the value of the given key or the default value if non was found
     */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk asynchronously,
        // returning no success result; each call opens its own editor.
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
