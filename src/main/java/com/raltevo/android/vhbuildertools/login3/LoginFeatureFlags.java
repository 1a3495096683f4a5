/*
 * Login feature switch; isEnabled always returns true, with no condition.
 */
package com.raltevo.android.vhbuildertools.login3;

public abstract class LoginFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }

}
