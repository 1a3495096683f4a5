/*
 * Reports a feature as enabled; isEnabled always returns true.
 */
package com.raltevo.android.vhbuildertools.discover;

public abstract class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
