/*
 * Declares one inject method taking an ExploreFiltersActivity, which a component implementing this
 * type carries out.
 */
package com.raltevo.android.vhbuildertools.explorefilters;

import com.mivazo.frequentflyer.scenes.explorefilters.ExploreFiltersActivity;

public interface ExploreFiltersInjector {
    void inject(ExploreFiltersActivity exploreFiltersActivity);
}
