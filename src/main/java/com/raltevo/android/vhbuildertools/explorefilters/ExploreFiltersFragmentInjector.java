/*
 * Declares the inject call that HiltExploreFiltersFragment reaches by casting its component to
 * this type.
 */
package com.raltevo.android.vhbuildertools.explorefilters;

import com.mivazo.frequentflyer.scenes.explorefilters.ExploreFiltersFragment;

public interface ExploreFiltersFragmentInjector {
    void inject(ExploreFiltersFragment exploreFiltersFragment);
}
