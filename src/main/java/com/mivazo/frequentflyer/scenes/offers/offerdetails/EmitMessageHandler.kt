/*
 * Asks the screen to open the given URL by sending an OpenUrl state.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

suspend fun OfferDetailsViewModel.emitMessageHandler(url: String) {
    eventChannel.send(OfferDetailsUiState.OpenUrl(url))
}
