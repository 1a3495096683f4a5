/*
 * isAvailable always returns true, whatever the configuration or state.
 */
package com.raltevo.android.vhbuildertools.address;

public abstract class FeatureFlags {
    static public boolean isAvailable() {
        return true;
    }
}
