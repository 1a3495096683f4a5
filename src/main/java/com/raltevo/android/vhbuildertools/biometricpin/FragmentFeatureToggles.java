/*
 * Feature check that is hard-wired on: isEnabled returns true on every call.
 */
package com.raltevo.android.vhbuildertools.biometricpin;

public abstract class FragmentFeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
