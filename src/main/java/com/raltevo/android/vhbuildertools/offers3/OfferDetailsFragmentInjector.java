/*
 * A contract that fills the injected fields of an OfferDetailsFragment;
 * OfferDetailsBaseFragment.inject casts its component to it.
 */
package com.raltevo.android.vhbuildertools.offers3;

import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsFragment;

public interface OfferDetailsFragmentInjector {
    void injectFragment(OfferDetailsFragment fragment);
}
