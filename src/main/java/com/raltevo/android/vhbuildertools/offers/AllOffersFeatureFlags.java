/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package com.raltevo.android.vhbuildertools.offers;

public abstract class AllOffersFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
