/*
 * Has no state: isEnabled returns true on every call.
 */
package com.raltevo.android.vhbuildertools.merchantdetails.hilt;

public abstract class FeatureAlwaysOn {
  public static boolean isEnabled() {
    return true;
  }
}
