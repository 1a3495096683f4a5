/*
 * Declares the one method through which a component fills the members of ViewAllOffersActivity.
 */
package com.raltevo.android.vhbuildertools.offers;

import com.mivazo.frequentflyer.scenes.offers.alloffers.ViewAllOffersActivity;

public interface AllOffersActivityInjector {
    void inject(ViewAllOffersActivity viewAllOffersActivity);
}
