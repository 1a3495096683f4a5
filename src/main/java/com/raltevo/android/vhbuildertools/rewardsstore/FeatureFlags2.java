/*
 * Reports a feature as enabled; isEnabled returns true on every call.
 */
package com.raltevo.android.vhbuildertools.rewardsstore;

public abstract class FeatureFlags2 {

    public static boolean isEnabled() {
        return true;
    }
}
