/*
 * Declares the inputs an offer list reports: its empty state launching, a load request for a named
 * mbox, and taps on an offer or its dismiss control.
 */
package com.mivazo.frequentflyer.scenes.compose.offer_list

import com.raltevo.android.vhbuildertools.nba.NBAOffer

sealed class OfferListEvent {

    data object OnEmptyStateLaunched: OfferListEvent()

    data class LoadOffers(val mboxName: String): OfferListEvent()

    data class OnOfferItemTapped(val offer: NBAOffer): OfferListEvent()

    data class OnDismissOfferTapped(val offer: NBAOffer): OfferListEvent()
}
