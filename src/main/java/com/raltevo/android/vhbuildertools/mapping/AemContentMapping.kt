/*
 * Turns a stored AemContentEntity into the AemContent model, mostly field for field, while
 * grouping flat columns into Rendition, Redemption, Terms and RelevantOffers objects. The partner
 * and CTA parts come from toPartner and getCtaContainer.
 */
package com.raltevo.android.vhbuildertools.mapping

import com.mivazo.frequentflyer.common.model.AemContent
import com.mivazo.frequentflyer.common.model.OfferTypeValue
import com.mivazo.frequentflyer.common.model.Redemption
import com.mivazo.frequentflyer.common.model.RelevantOffers
import com.mivazo.frequentflyer.common.model.Rendition
import com.mivazo.frequentflyer.common.model.Terms
import com.mivazo.frequentflyer.data.aem.local.entities.AemContentEntity

/**
 * OfferTypeValue.valueOf throws IllegalArgumentException when offerType matches no constant name,
 * so one bad stored value fails the whole mapping.
 */
fun AemContentEntity.toAemContent(): AemContent {
    // Null hero image fields become an empty map and an empty string. Redemption is null when
    // there are no steps, whatever the button label says.
    return AemContent(
        promoCode = this.promoCode,
        heroImageRendition = Rendition(
            this.heroImageRenditionSet ?: emptyMap(),
            this.heroImageDefault ?: ""
        ),
        title = this.title,
        subTitle = this.subTitle,
        description = this.description,
        promoLabelTitle = this.promoLabelTitle,
        promoIconUrl = this.promoIconUrl,
        promoLabelValue = this.promoLabelValue,
        promoLabelColor = this.promoLabelColor,
        keyCallouts = this.keyCallouts,
        redemption = if (redemptionSteps.isEmpty()) null else Redemption(
            redemptionButtonLabel,
            redemptionSteps
        ),
        terms = Terms(
            this.termsTitle,
            this.termsAndConditions
        ),
        partner = this.partner.toPartner(),
        showOfferInApp = this.showOfferInApp,
        analyticsMetadataMap = this.analyticsMetadataMap,
        apiResponses = this.apiResponses,
        offerType = OfferTypeValue.valueOf(this.offerType),
        ctaContainer = this.getCtaContainer(),
        startDate = this.startDate,
        disableCtaPostEndDate = this.disableCtaPostEndDate,
        relevantOffers = if (relevantOfferPromoCodes.isNullOrEmpty()) {
            // A null list and an empty list both give null, so RelevantOffers never holds zero
            // codes.
            null
        } else {
            // This branch runs only when the codes are non-null, which the assertion below relies
            // on.
            RelevantOffers(
                title = this.relevantOfferTitle,
                offerPromoCodes = this.relevantOfferPromoCodes!!
            )
        },
        isRelevantOffer = this.isRelevantOffer
    )
}
