/*
 * An injection entry point that fills the fields of an OfferDetailsActivity.
 */
package com.raltevo.android.vhbuildertools.offers3;

import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity;

public interface OfferDetailsComponent {
    void injectActivity(OfferDetailsActivity activity);
}
