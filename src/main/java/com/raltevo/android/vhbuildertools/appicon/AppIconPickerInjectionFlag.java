/*
 * Has one check, isEnabled, which returns true on every call.
 */
package com.raltevo.android.vhbuildertools.appicon;

public abstract class AppIconPickerInjectionFlag {
    public static boolean isEnabled() {
        return true;
    }
}
