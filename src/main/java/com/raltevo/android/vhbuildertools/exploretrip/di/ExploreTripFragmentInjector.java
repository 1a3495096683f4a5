/*
 * A component contract that sets the injected fields of an ExploreTripFragment;
 * ExploreTripBaseFragment.inject casts its component to this type.
 */
package com.raltevo.android.vhbuildertools.exploretrip.di;

import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripFragment;

public interface ExploreTripFragmentInjector {
    void injectFragment(ExploreTripFragment fragment);
}
