/*
 * An injection entry point that fills the fields of an ExploreTripActivity.
 */
package com.raltevo.android.vhbuildertools.exploretrip.di;

import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripActivity;

public interface ExploreTripComponent {
    void injectActivity(ExploreTripActivity activity);
}
