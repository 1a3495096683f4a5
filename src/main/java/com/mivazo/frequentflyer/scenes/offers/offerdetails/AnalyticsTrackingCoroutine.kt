/*
 * Flattens an offer's content, call-to-action and loyalty promotion into one analytics record and
 * stores it on the view model through setOfferDetails.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import com.raltevo.android.vhbuildertools.offers3.OfferDetailsAnalyticsData
import com.mivazo.frequentflyer.common.model.Offer

internal suspend fun OfferDetailsViewModel.analyticsTrackingCoroutine(offer: Offer) {
    val offerDetails = with(offer) {
        val aemContent = aemContent
        val loyaltyPromotion = loyaltyPromotion
        // Without a loyalty promotion, the promotion fields fall back to false or empty strings
        // and isActivationOffer is false. CTA fields stay null when the offer has no CTA
        // container.
        OfferDetailsAnalyticsData(
            promoCode = aemContent.promoCode,
            promoLabel = aemContent.promoLabelTitle,
            partnerName = aemContent.partner.name,
            partnerCategory = aemContent.partner.category,
            ctaLabel = ctaContainer?.ctaLabel,
            ctaType = ctaContainer?.ctaType?.name,
            ctaUrl = ctaContainer?.ctaUrl,
            analyticsMetadataMap = aemContent.analyticsMetadataMap,
            isActivationOffer = loyaltyPromotion != null,
            offerActivated = loyaltyPromotion?.isOfferAlreadyActivated ?: false,
            activationEndDate = loyaltyPromotion?.activationEndDate ?: "",
            activationCapAvail = loyaltyPromotion?.activationCapAvail?.toString() ?: "",
            offerType = aemContent.offerType.name,
            offerId = aemContent.analyticsMetadataMap?.get("offerid")
        )
    }

    setOfferDetails(offerDetails)
}
