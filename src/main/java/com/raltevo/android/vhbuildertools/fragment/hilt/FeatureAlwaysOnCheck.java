/*
 * isEnabled takes no input, keeps no state and returns true on every call.
 */
package com.raltevo.android.vhbuildertools.fragment.hilt;

public abstract class FeatureAlwaysOnCheck {
  public static boolean isEnabled() {
    return true;
  }
}
