/*
 * Sealed set of states for the all-offers screen: loading, a category toggled on or off, a
 * navigation request with an optional deep-link payload, offer type and category, a category
 * change, and a retry.
 */
package com.mivazo.frequentflyer.scenes.offers.alloffers

import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

sealed class AllOffersState {

    object Loading : AllOffersState()

    class CategorySelected(val category: PartnerCategory, val selected: Boolean) : AllOffersState()

    class Navigate(
        val payload: DeepLinkPayload?,
        val offerType: OfferCategory?,
        val category: PartnerCategory?
    ) : AllOffersState()

    class CategoryChanged(val category: PartnerCategory) : AllOffersState()

    object Retry : AllOffersState()

}
