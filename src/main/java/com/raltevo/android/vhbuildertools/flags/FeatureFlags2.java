/*
 * Feature flag whose isEnabled check always returns true.
 */
package com.raltevo.android.vhbuildertools.flags;

public abstract class FeatureFlags2 {
    public static boolean isEnabled() {
        return true;
    }
}
