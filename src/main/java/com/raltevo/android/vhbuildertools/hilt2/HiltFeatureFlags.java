/*
 * Exposes one static check, isEnabled, which always returns true.
 */
package com.raltevo.android.vhbuildertools.hilt2;

public abstract class HiltFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
