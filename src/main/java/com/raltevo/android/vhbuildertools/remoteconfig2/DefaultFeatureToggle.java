/*
 * Static toggle whose isEnabled check returns true on every call, holding no state.
 */
package com.raltevo.android.vhbuildertools.remoteconfig2;

public abstract class DefaultFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
