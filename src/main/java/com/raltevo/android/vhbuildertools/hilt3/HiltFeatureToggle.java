/*
 * Feature toggle whose isEnabled check always returns true.
 */
package com.raltevo.android.vhbuildertools.hilt3;

public abstract class HiltFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
