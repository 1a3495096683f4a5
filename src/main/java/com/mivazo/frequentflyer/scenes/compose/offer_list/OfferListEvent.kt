package com.mivazo.frequentflyer.scenes.compose.offer_list

import com.raltevo.android.vhbuildertools.im.c

/**
 * Sealed: an exhaustive when must handle every event added here.
 */
sealed class OfferListEvent {

    data object OnEmptyStateLaunched: OfferListEvent()

    data class LoadOffers(val mboxName: String): OfferListEvent()

    data class OnOfferItemTapped(val offer: c): OfferListEvent()

    data class OnDismissOfferTapped(val offer: c): OfferListEvent()
}
