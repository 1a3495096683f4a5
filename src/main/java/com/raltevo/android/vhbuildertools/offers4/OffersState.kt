/*
 * Screen states for offers: either a title and subtitle header, or a list of offer containers.
 */
package com.raltevo.android.vhbuildertools.offers4

import com.mivazo.frequentflyer.common.model.OfferContainer

sealed class OffersState {
    class Header(val title: String, val subTitle: String) : OffersState()

    class Offers(val offers: List<OfferContainer>) : OffersState()
}
