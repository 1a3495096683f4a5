/*
 * isFeatureEnabled always returns true, independent of any configuration.
 */
package com.raltevo.android.vhbuildertools.pintrip;

public abstract class PinFeatureFlags {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
