/*
 * A feature flag whose isEnabled always returns true and holds no state.
 */
package com.raltevo.android.vhbuildertools.offers3;

public abstract class OffersFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
