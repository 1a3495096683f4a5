/*
 * Static helpers that read and write long and string values in named SharedPreferences files
 * opened in private mode, looking the file up by name on each call.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;
import android.content.SharedPreferences;

abstract class PrefsStore {
  public static long getLong(Context context, String prefsName, String key, long def) {
    return getPreferences(context, prefsName).getLong(key, def);
  }

  private static SharedPreferences.Editor getEditor(Context context, String prefsName) {
    return getPreferences(context, prefsName).edit();
  }

  public static String getString(Context context, String prefsName, String key, String def) {
    return getPreferences(context, prefsName).getString(key, def);
  }

  private static SharedPreferences getPreferences(Context context, String prefsName) {
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
  }

  /**
   * apply updates the in-memory values at once and writes to disk asynchronously without reporting
   * failure, so a read right after sees the new value.
   */
  public static void putLong(Context context, String prefsName, String key, long value) {
    getEditor(context, prefsName).putLong(key, value).apply();
  }

  public static void putString(Context context, String prefsName, String key, String value) {
    getEditor(context, prefsName).putString(key, value).apply();
  }
}
