/*
 * Static gate whose isEnabled check returns true on every call, with no stored state.
 */
package com.raltevo.android.vhbuildertools.developeroptions;

public abstract class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
