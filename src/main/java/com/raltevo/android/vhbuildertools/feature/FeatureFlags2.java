/*
 * Exposes one static check, isEnabled, which always returns true.
 */
package com.raltevo.android.vhbuildertools.feature;

public abstract class FeatureFlags2 {
    public static boolean isEnabled() {
        return true;
    }
}
