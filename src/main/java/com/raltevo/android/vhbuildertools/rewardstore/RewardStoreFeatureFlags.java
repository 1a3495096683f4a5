/*
 * Feature check that is hard-wired on: isEnabled returns true on every call.
 */
package com.raltevo.android.vhbuildertools.rewardstore;

public abstract class RewardStoreFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
