/*
 * Declares the single call through which a component injects dependencies into a GlobeFragment.
 */
package com.raltevo.android.vhbuildertools.globe;

public interface FragmentInjector {
    void inject(GlobeFragment globeFragment);
}
