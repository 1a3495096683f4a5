/*
 * Single injection entry point that fills an ExploreFragment's dependency fields.
 */
package com.raltevo.android.vhbuildertools.home;

public interface TripsInjector {
    void inject(ExploreFragment exploreFragment);
}
