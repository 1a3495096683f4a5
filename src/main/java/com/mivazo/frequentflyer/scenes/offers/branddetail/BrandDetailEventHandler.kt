/*
 * Routes one screen request to the matching view-model handler. Each case of the aliased state
 * type is unpacked into its fields and passed to exactly one handle method, and no logic is added
 * here. An instance holds a single event, and invoke does the dispatch.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

// The screen's requests to its view model are the BrandDetailState cases; here they go by BrandDetailEvent.
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailState as BrandDetailEvent

// region BrandDetailEventHandler
internal class BrandDetailEventHandler(
    private val event: BrandDetailEvent,
    private val viewModel: BrandDetailViewModel,
) {
    /**
     * Runs on the caller's coroutine and launches nothing new, so the caller resumes only after
     * the chosen handler returns.
     */
    suspend fun invoke() {
        when (event) {
            is BrandDetailEvent.Navigate -> viewModel.handleNavigate(event.payload, event.metaData)
            is BrandDetailEvent.Requested -> viewModel.handleRequested(event.brandCode)
            is BrandDetailEvent.Error -> viewModel.handleError(event.errorCode, event.errorMessage)
            // Loading is matched by equality instead of by type, as are Dismissed and Back below;
            // these cases carry no fields, so their handlers take no arguments.
            BrandDetailEvent.Loading -> viewModel.handleLoading()
            is BrandDetailEvent.BonusOffer -> viewModel.handleBonusOffer(event.offerIndex, event.bonusOffer, event.bonusIndex)
            is BrandDetailEvent.BonusAemOffer -> viewModel.handleBonusAemOffer(event.offerIndex, event.bonusAemOffer, event.bonusIndex)
            is BrandDetailEvent.OfferSelected -> viewModel.handleOfferSelected(event.offer)
            is BrandDetailEvent.PartnerInfo -> viewModel.handlePartnerInfo(event.partnerName, event.partnerCategory, event.ctaContainer)
            is BrandDetailEvent.Content -> viewModel.handleContent(event.brandDetailContent, event.fromCache)
            BrandDetailEvent.Dismissed -> viewModel.handleDismissed()
            BrandDetailEvent.Back -> viewModel.handleBack()
        }
    }
}
// endregion BrandDetailEventHandler
