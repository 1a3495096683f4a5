/*
 * isEnabled always answers true; it takes no input and keeps no state.
 */
package com.raltevo.android.vhbuildertools.webview.bridge;

public abstract class AlwaysOnCheck {
  public static boolean isEnabled() {
    return true;
  }
}
