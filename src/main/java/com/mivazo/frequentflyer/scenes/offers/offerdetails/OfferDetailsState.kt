/*
 * Screen state: Idle before content exists, or Loaded holding the OpenWebView UI state.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

sealed class OfferDetailsState {
    object Idle : OfferDetailsState()
    class Loaded(
        val uiState: OfferDetailsUiState.OpenWebView
    ) : OfferDetailsState()
}
