/*
 * Lets a generated component fill a RewardsStoreFragment's dependencies in place.
 */
package com.raltevo.android.vhbuildertools.rewardsstore;

public interface FragmentInjector {
    void inject(RewardsStoreFragment fragment);

}
