package com.mivazo.frequentflyer.scenes.offers.offerdetails

import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion

/**
 * Emits the CTA event that matches the promotion's activation state and
 * whether an auth code for the deep link is available.
 */
internal suspend fun OfferDetailsViewModel.activatePromotion(
    promotion: LoyaltyPromotion?,
    container: CtaContainer
) = when {
    // Branch order matters: the auth-code lookup runs only for a non-null promotion that is not
    // yet activated, because && stops at the first false check.
    promotion != null && !promotion.isOfferAlreadyActivated && retrieveAuthCodeForDeepLink()!= null -> {
        getEventChannel().send(OfferDetailsUiState.CtaSecondary(container))
    }
    promotion != null && promotion.isOfferAlreadyActivated -> {
        getEventChannel().send(OfferDetailsUiState.CtaPrimary(container))
    }
    // Reached only for a non-activated promotion with no auth code available.
    promotion != null -> {
        getEventChannel().send(OfferDetailsUiState.CtaAction(container))
    }
    else -> {
        // A null promotion gets the same primary CTA as an already activated one.
        getEventChannel().send(OfferDetailsUiState.CtaPrimary(container))
    }
}
