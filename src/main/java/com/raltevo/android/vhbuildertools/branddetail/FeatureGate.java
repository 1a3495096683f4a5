/*
 * Feature switch fixed on: isEnabled has no condition.
 */
package com.raltevo.android.vhbuildertools.branddetail;

public abstract class FeatureGate {
    public static boolean isEnabled() {
        // Always return true
        return true;
    }
}
