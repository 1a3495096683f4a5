/*
 * Has one check, isEnabled, which returns true on every call.
 */
package com.raltevo.android.vhbuildertools.explorefilters;

public abstract class ExploreFiltersInjectionFlag {
    public static boolean isEnabled() {
        return true;
    }
}
