/*
 * A feature flag whose isEnabled always returns true and keeps no state.
 */
package com.raltevo.android.vhbuildertools.exploretrip.di;

public abstract class ExploreTripFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
