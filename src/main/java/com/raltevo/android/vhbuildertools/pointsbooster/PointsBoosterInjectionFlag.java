/*
 * Has one check, isEnabled, which returns true on every call.
 */
package com.raltevo.android.vhbuildertools.pointsbooster;

public abstract class PointsBoosterInjectionFlag {

    public static boolean isEnabled() {
        return true;
    }

}
