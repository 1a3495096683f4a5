/*
 * Single injection entry point that fills an AllOffersFragment's dependency fields.
 */
package com.raltevo.android.vhbuildertools.offers;

import com.mivazo.frequentflyer.scenes.offers.alloffers.AllOffersFragment;

public interface AllOffersFragmentInjector {
    void inject(AllOffersFragment allOffersFragment);
}
