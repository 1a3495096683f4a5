/*
 * Turns a loaded offer and its related offer containers into a sequence of UI events on the event
 * channel. It then runs offer processing and the open check, and stores the offer last. The
 * promotion, key callouts, redemption steps, CTA, subtitle and related list are each sent only
 * when present, and the callouts, subtitle and list only when non-empty.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OfferContainer
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@FlowPreview
@ExperimentalCoroutinesApi
internal suspend fun OfferDetailsViewModel.offerDetailsLoadCoroutine(offers: Pair<Offer, List<OfferContainer>>) {
    val (offer, offerList) = offers

    eventChannel.send(OfferDetailsUiState.AemContentLoaded(offer.aemContent))
    offer.loyaltyPromotion?.also {
        handleLoyaltyPromotion(it)
    }
    offer.aemContent.keyCallouts?.also { callouts ->
        if (callouts.isNotEmpty()) {
            eventChannel.send(
                OfferDetailsUiState.ShowKeyCallouts(
                    callouts,
                    offer.loyaltyPromotion
                )
            )
        }
    }
    // Terms are sent in every case, and their text is built using the promotion, which may be
    // null.
    eventChannel.send(
        OfferDetailsUiState.Terms(
            offer.aemContent.terms.title,
            offer.aemContent.terms.getSynthesizedText(offer.loyaltyPromotion)
        )
    )
    offer.aemContent.redemption?.let {
        eventChannel.send(OfferDetailsUiState.Steps(it.buttonLabel, it.getSynthesizedSteps(offer.loyaltyPromotion)))
    }


    offer.ctaContainer?.let {
        handleCtaAndPromotion(it, offer.loyaltyPromotion)
    }
    offer.aemContent.subTitle?.also { subTitle ->
        if (subTitle.isNotEmpty()) {
            eventChannel.send(OfferDetailsUiState.Subtitle(subTitle))
        }
    }
    // A null description also takes the Refreshing branch, not only an empty one.
    if (!offer.description.isNullOrEmpty())
        eventChannel.send(OfferDetailsUiState.Description(offer.description.orEmpty()))
    else
    // description is empty, emit the refreshing state instead
        eventChannel.send(OfferDetailsUiState.Refreshing)
    processOffer(offer)
    checkIfOfferToBeOpenedOrNot()

    //dispatch all the event to UI to show relevant Offer list view
    if (offerList.isNotEmpty())
        // An empty list sends nothing, and a missing relevant-offers title becomes an empty
        // string.
        eventChannel.send(OfferDetailsUiState.OffersLoaded(offerList, offer.aemContent.relevantOffers?.title ?: ""))
    // setOffer runs only after every event above has been sent.
    setOffer(offer)
}
