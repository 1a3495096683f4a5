package com.mivazo.frequentflyer.data.aem.api.model

import com.mivazo.frequentflyer.common.model.CtaContainer as CtaContainerDomain
import com.mivazo.frequentflyer.common.model.CtaType as CtaTypeDomain
import com.mivazo.frequentflyer.common.model.Rendition as RenditionDomain

/**
 * Maps an API call to action to its domain form. A missing secureLogin is treated as false.
 */
fun CtaContainer.toDomain(): CtaContainerDomain =
    CtaContainerDomain(
        ctaLabel = ctaLabel,
        ctaUrl = ctaUrl,
        ctaType = when (ctaType) {
            // Any type not listed here goes to the else branch and becomes UNKNOWN, so the mapping
            // never fails.
            CtaType.INTERNAL_BROWSER -> CtaTypeDomain.INTERNAL_BROWSER
            CtaType.EXTERNAL_BROWSER -> CtaTypeDomain.EXTERNAL_BROWSER
            CtaType.BOOK_FLIGHT -> CtaTypeDomain.BOOK_FLIGHT
            CtaType.BRANDS_ONLINE_SHOPPING -> CtaTypeDomain.BRANDS_ONLINE_SHOPPING
            CtaType.BONUS_OFFERS_ONLINE_SHOPPING -> CtaTypeDomain.BONUS_OFFERS_ONLINE_SHOPPING
            CtaType.EXPLORE -> CtaTypeDomain.EXPLORE
            CtaType.DIGITAL_CARD -> CtaTypeDomain.DIGITAL_CARD
            CtaType.STATUS_CREDITS -> CtaTypeDomain.STATUS_CREDITS
            CtaType.ACTIVITY_STATEMENT -> CtaTypeDomain.ACTIVITY_STATEMENT
            CtaType.CHANGE_APP_ICON -> CtaTypeDomain.CHANGE_APP_ICON
            CtaType.FLYBUYS_LINKING -> CtaTypeDomain.FLYBUYS_LINKING
            CtaType.SEVEN_ELEVEN_LINKING -> CtaTypeDomain.SEVEN_ELEVEN_LINKING
            CtaType.VRS -> CtaTypeDomain.VRS

            else -> CtaTypeDomain.UNKNOWN
        },
        ctaStyle = getCtaStyle(),
        secureLogin = secureLogin ?: false,
    )

/**
 * A missing image set or default image becomes empty instead of null.
 */
fun Rendition.toDomain() : RenditionDomain =
    RenditionDomain(
        imageSet = getImagesSet() ?: emptyMap(),
        imageDefault = getImageDefault().orEmpty()
    )
