/*
 * Emits activation details for a loyalty promotion that is not yet activated, or a Cleared event
 * when it already is.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import com.mivazo.frequentflyer.common.model.LoyaltyPromotion

internal suspend fun OfferDetailsViewModel.activationStatusCoroutine(loyaltyPromotion: LoyaltyPromotion) {
    if (loyaltyPromotion.isOfferAlreadyActivated) {
        eventChannel.send(OfferDetailsUiState.Cleared)
        return
    }
    eventChannel.send(OfferDetailsUiState.ActivationEnds(loyaltyPromotion.activationEndDate))
    // No cap event is sent when the cap is null; otherwise the cap goes out as its Int value in
    // text form.
    loyaltyPromotion.activationCapMax?.let {
        eventChannel.send(OfferDetailsUiState.CapAmount(it.toInt().toString()))
    }
}
