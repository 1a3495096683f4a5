/*
 * Routes each OfferDetailsNavigation variant to a single view-model method and forwards only the
 * fields that variant carries. Variants with data are matched by type, and parameterless ones by
 * equality.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

/**
 * Dispatches an offer details navigation event to its handler.
 */
internal fun OfferDetailsViewModel.handleOfferEvent(event: OfferDetailsNavigation) {
    when (event) {
        is OfferDetailsNavigation.NavigateToOffer -> callApplyDeepLink(event.deepLinkPayload, event.promoCode)
        is OfferDetailsNavigation.ShowCta -> callHandleCtaContainer(event.ctaContainer)
        is OfferDetailsNavigation.ShowError -> callShowErrorDialog(event.errorCode, event.errorMessage)
        is OfferDetailsNavigation.ShowPartner -> callShowOfferError(event.partnerName)
        is OfferDetailsNavigation.OpenHyperLink -> callUpdateOfferStatus(event.hyperLinkLabel, event.hyperLinkAddress)
        // The variants from here down carry no data, so their handlers are called without
        // arguments.
        OfferDetailsNavigation.Back -> callRefreshOffer()
        OfferDetailsNavigation.Close -> callPerformPostAuthAction()
        OfferDetailsNavigation.Dismiss -> callSaveOffer()
        OfferDetailsNavigation.Retry -> callRecordOfferView()
        OfferDetailsNavigation.Refresh -> callNotifyOfferDetailsShown()
        OfferDetailsNavigation.Finish -> callEmitLoadingAndReady()
        // Tap tracking runs only when offerDetails is non-null; otherwise this event does nothing.
        OfferDetailsNavigation.TrackCta -> offerDetails?.let { trackPrimaryCtaTap(it) }
    }
}
