/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package com.raltevo.android.vhbuildertools.home;

public abstract class TripsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
