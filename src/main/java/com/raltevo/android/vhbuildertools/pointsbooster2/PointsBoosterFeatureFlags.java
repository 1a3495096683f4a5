/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package com.raltevo.android.vhbuildertools.pointsbooster2;

public abstract class PointsBoosterFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
