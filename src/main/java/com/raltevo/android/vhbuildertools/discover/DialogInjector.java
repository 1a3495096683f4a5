/*
 * Declares a single method that injects into a given DiscoverOffersFragment.
 */
package com.raltevo.android.vhbuildertools.discover;

public interface DialogInjector {
    void inject(DiscoverOffersFragment view);
}
