/*
 * Declares a single method that injects into a given DiscoverFragment.
 */
package com.raltevo.android.vhbuildertools.discover;

public interface Injector {
    void inject(DiscoverFragment view);
}
