/*
 * Converts AEM offer API models into the app's domain models. The two extension functions each
 * convert a single CtaContainer or Rendition. AemOffer.toAemContent builds a full AemContent from
 * the offer's fields, converting the nested CTA containers, partner, redemption, relevant offers
 * and API responses along the way. Inside toAemContent, every image and icon path is prefixed with
 * config.aemEndpoint through UrlResolver.joinUrl. The API-to-domain CtaType switch is written out
 * in four places, so a new CTA type must be added to each one, or it falls through to UNKNOWN. No
 * state is shared, and each call builds new objects.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.raltevo.android.vhbuildertools.aemclient.UrlResolver
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.mivazo.frequentflyer.common.model.AemContent
import com.mivazo.frequentflyer.common.model.CtaContainer as CtaContainerDomain
import com.mivazo.frequentflyer.common.model.CtaType as CtaTypeDomain
import com.mivazo.frequentflyer.common.model.Rendition as RenditionDomain

/**
 * Converts an API CTA container to its domain form and passes ctaUrl through unchanged. Each
 * listed API CtaType maps to the domain constant of the same name, and any other value lands in
 * UNKNOWN through else. A missing secureLogin becomes false.
 */
fun CtaContainer.toDomain(): CtaContainerDomain =
    CtaContainerDomain(
        ctaLabel = ctaLabel,
        ctaUrl = ctaUrl,
        ctaType = when (ctaType) {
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
 * A missing image set becomes an empty map and a missing default becomes empty through orEmpty.
 * Paths pass through unresolved, unlike in toAemContent, which joins them with the AEM endpoint.
 */
fun Rendition.toDomain() : RenditionDomain =
    RenditionDomain(
        imageSet = getImagesSet() ?: emptyMap(),
        imageDefault = getImageDefault().orEmpty()
    )

/**
 * API shape of a single offer. Among the nested objects only partner and terms are non-null, so
 * toAemContent dereferences them directly and reaches every other nested object through safe
 * calls.
 */
data class AemOffer(
    val promoCode: String?,
    val title: String?,
    val subTitle: String?,
    val description: String?,
    val promoLabel: PromoLabel?,
    val keyCallOuts: List<KeyCallOut>?,
    val redemption: Redemption?,
    val partner: Partner,
    val ctaContainer: CtaContainer?,
    val renditions: Rendition?,
    val terms: Terms,
    val apiResponses: List<ApiResponse>?,
    val type: String?,
    val expirationDateLabel: String?,
    val publishedApp: Boolean,
    val analyticsMetadataMap: Map<String, String>?,
    val offerType: OfferType?,
    val startDate: Long?,
    val disableSecondaryActionPostActivationEndDate: Boolean?,
    val relevantOffer: RelevantOffers?

) {
    private fun getOfferCtaContainer(): com.mivazo.frequentflyer.common.model.CtaContainer? {
        return ctaContainer?.let {
            com.mivazo.frequentflyer.common.model.CtaContainer(
                ctaLabel = it.ctaLabel,
                ctaUrl = it.ctaUrl,
                ctaType = when (it.ctaType) {
                    CtaType.BOOK_FLIGHT -> com.mivazo.frequentflyer.common.model.CtaType.BOOK_FLIGHT
                    CtaType.EXTERNAL_BROWSER -> com.mivazo.frequentflyer.common.model.CtaType.EXTERNAL_BROWSER
                    CtaType.INTERNAL_BROWSER -> com.mivazo.frequentflyer.common.model.CtaType.INTERNAL_BROWSER
                    CtaType.BRANDS_ONLINE_SHOPPING -> com.mivazo.frequentflyer.common.model.CtaType.BRANDS_ONLINE_SHOPPING
                    CtaType.BONUS_OFFERS_ONLINE_SHOPPING -> com.mivazo.frequentflyer.common.model.CtaType.BONUS_OFFERS_ONLINE_SHOPPING
                    CtaType.EXPLORE -> com.mivazo.frequentflyer.common.model.CtaType.EXPLORE
                    CtaType.DIGITAL_CARD -> com.mivazo.frequentflyer.common.model.CtaType.DIGITAL_CARD
                    CtaType.STATUS_CREDITS -> com.mivazo.frequentflyer.common.model.CtaType.STATUS_CREDITS
                    CtaType.ACTIVITY_STATEMENT -> com.mivazo.frequentflyer.common.model.CtaType.ACTIVITY_STATEMENT
                    CtaType.CHANGE_APP_ICON -> com.mivazo.frequentflyer.common.model.CtaType.CHANGE_APP_ICON
                    CtaType.VRS -> com.mivazo.frequentflyer.common.model.CtaType.VRS
                    CtaType.FLYBUYS_LINKING -> com.mivazo.frequentflyer.common.model.CtaType.FLYBUYS_LINKING
                    CtaType.SEVEN_ELEVEN_LINKING -> com.mivazo.frequentflyer.common.model.CtaType.SEVEN_ELEVEN_LINKING
                    else -> com.mivazo.frequentflyer.common.model.CtaType.UNKNOWN
                },
                ctaStyle = it.getCtaStyle(),
                secureLogin = it.secureLogin ?: false
            )
        }
    }


    // Same conversion as getOfferCtaContainer, applied to the CTA returned by
    // partner.getCtaContainer(). It returns null when the partner supplies none.
    private fun getPartnerCtaContainer(): com.mivazo.frequentflyer.common.model.CtaContainer? {
        // partner itself is non-null, so only getCtaContainer() can produce a null result here.
        return partner.getCtaContainer()?.let {
            com.mivazo.frequentflyer.common.model.CtaContainer(
                ctaLabel = it.ctaLabel,
                ctaUrl = it.ctaUrl,
                ctaType = when (it.ctaType) {
                    CtaType.BOOK_FLIGHT -> com.mivazo.frequentflyer.common.model.CtaType.BOOK_FLIGHT
                    CtaType.EXTERNAL_BROWSER -> com.mivazo.frequentflyer.common.model.CtaType.EXTERNAL_BROWSER
                    CtaType.INTERNAL_BROWSER -> com.mivazo.frequentflyer.common.model.CtaType.INTERNAL_BROWSER
                    CtaType.BRANDS_ONLINE_SHOPPING -> com.mivazo.frequentflyer.common.model.CtaType.BRANDS_ONLINE_SHOPPING
                    CtaType.BONUS_OFFERS_ONLINE_SHOPPING -> com.mivazo.frequentflyer.common.model.CtaType.BONUS_OFFERS_ONLINE_SHOPPING
                    CtaType.EXPLORE -> com.mivazo.frequentflyer.common.model.CtaType.EXPLORE
                    CtaType.DIGITAL_CARD -> com.mivazo.frequentflyer.common.model.CtaType.DIGITAL_CARD
                    CtaType.STATUS_CREDITS -> com.mivazo.frequentflyer.common.model.CtaType.STATUS_CREDITS
                    CtaType.ACTIVITY_STATEMENT -> com.mivazo.frequentflyer.common.model.CtaType.ACTIVITY_STATEMENT
                    CtaType.CHANGE_APP_ICON -> com.mivazo.frequentflyer.common.model.CtaType.CHANGE_APP_ICON
                    CtaType.VRS -> com.mivazo.frequentflyer.common.model.CtaType.VRS
                    CtaType.FLYBUYS_LINKING -> com.mivazo.frequentflyer.common.model.CtaType.FLYBUYS_LINKING
                    CtaType.SEVEN_ELEVEN_LINKING -> com.mivazo.frequentflyer.common.model.CtaType.SEVEN_ELEVEN_LINKING
                    else -> com.mivazo.frequentflyer.common.model.CtaType.UNKNOWN
                },
                ctaStyle = it.getCtaStyle(),
                secureLogin = it.secureLogin ?: false
            )
        }
    }

    /**
     * Null text fields become "" except subTitle and colour, which stay nullable. startDate
     * defaults to 0 and the disable flag to false. keyCallOuts and apiResponses stay null when
     * absent instead of becoming empty lists. isRelevantOffer is always false from this mapping.
     */
    fun toAemContent(config: AppConfig): AemContent {
        // Image and icon paths are each joined with config.aemEndpoint: the hero set and default,
        // the promo icon, the key call-out icons, the partner logo and the partner renditions.
        // terms.buttonLabel becomes the domain title and terms.text the termsAndConditions.
        // partner.getValue() becomes the partner code, and publishedApp becomes showOfferInApp.
        return AemContent(
            promoCode = promoCode ?: "",
            heroImageRendition = com.mivazo.frequentflyer.common.model.Rendition(
                imageSet = renditions?.getImagesSet()?.toMutableMap()?.apply {
                    // The hero set is copied into a mutable map first so its values can be
                    // rewritten. A missing renditions object or image set yields an empty mutable
                    // map. This set is left mutable, while the partner's set below is made
                    // read-only.
                    this.forEach {
                        // Only the value of a key that is already present is written, so the key
                        // set stays the same. For example, "small" -> "/img/a.jpg" keeps the key
                        // "small" and its value becomes joinUrl(aemEndpoint, "/img/a.jpg").
                        this[it.key] = UrlResolver.joinUrl(config.aemEndpoint, it.value)
                    }
                } ?: mutableMapOf(),
                imageDefault = UrlResolver.joinUrl(config.aemEndpoint, renditions?.getImageDefault())
            ),
            title = title ?: "",
            subTitle = subTitle,
            description = description ?: "",
            promoLabelTitle = promoLabel?.getTitle() ?: "",
            promoIconUrl = UrlResolver.joinUrl(config.aemEndpoint, promoLabel?.getIconUrl()),
            promoLabelValue = promoLabel?.getValue() ?: "",
            promoLabelColor = promoLabel?.getColour(),
            keyCallouts = keyCallOuts?.map {
                // Produces one domain call-out per API call-out, in the same order. The title goes
                // across unchanged and only the icon path is joined with the endpoint.
                com.mivazo.frequentflyer.common.model.KeyCallOut(
                    title = it.title,
                    iconUrl = UrlResolver.joinUrl(config.aemEndpoint, it.iconUrl)
                )
            },
            redemption = redemption?.let {
                // Built only when redemption is present; the inner redemption?.getSteps() reads
                // that same non-null field. Each step keeps only its text, and a missing step list
                // gives an empty list.
                com.mivazo.frequentflyer.common.model.Redemption(
                    buttonLabel = it.getButtonLabel(),
                    steps = redemption?.getSteps()?.map { it.text } ?: emptyList()
                )
            },
            terms = com.mivazo.frequentflyer.common.model.Terms(
                title = terms.buttonLabel,
                termsAndConditions = terms.text
            ),
            partner = com.mivazo.frequentflyer.common.model.Partner(
                code = partner.getValue(),
                logo = UrlResolver.joinUrl(config.aemEndpoint, partner.getLogo()),
                category = partner.getCategory(),
                name = partner.getName(),
                tagLine = partner.getTagLine() ?: "",
                description = partner.getDescription() ?: "",
                categoryColor = partner.getCategoryColor(),
                ctaContainer = getPartnerCtaContainer(),
                rendition = com.mivazo.frequentflyer.common.model.Rendition(
                    imageSet = partner.getRenditions()?.getImagesSet()?.toMutableMap()?.apply {
                        // Same rewrite as the hero image set, applied to the partner's renditions.
                        // The result is turned into a read-only map with toMap(), and a missing
                        // renditions object or image set gives an empty map.
                        this.forEach {
                            this[it.key] = UrlResolver.joinUrl(config.aemEndpoint, it.value)
                        }
                    }?.toMap() ?: mapOf(),
                    imageDefault = UrlResolver.joinUrl(config.aemEndpoint, partner.getRenditions()?.getImageDefault())
                )
            ),
            showOfferInApp = publishedApp,
            analyticsMetadataMap = analyticsMetadataMap,
            ctaContainer = getOfferCtaContainer(),
            startDate = startDate ?: 0,
            disableCtaPostEndDate = disableSecondaryActionPostActivationEndDate ?: false,
            relevantOffers = relevantOffer?.let {
                // Present only when the offer has relevantOffer. A missing title becomes "" and a
                // missing promo-code list becomes an empty list.
                com.mivazo.frequentflyer.common.model.RelevantOffers(
                    title = it.getTitle() ?: "",
                    offerPromoCodes = it.getOfferPromoCodes()?.map {
                        // Each entry contributes only its promo code, and list order is kept.
                        it.getPromoCode()
                    } ?: emptyList()
                )
            },
            apiResponses = apiResponses?.map {
                // Each API response keeps its title and value. Its optional CTA goes through the
                // same CtaType switch as the helpers above, and a null ctaContainer stays null.
                com.mivazo.frequentflyer.common.model.ApiResponse(
                    title = it.title,
                    value = it.value,
                    ctaContainer = it.ctaContainer?.let {
                        com.mivazo.frequentflyer.common.model.CtaContainer(
                            ctaLabel = it.ctaLabel,
                            ctaUrl = it.ctaUrl,
                            ctaType = when (it.ctaType) {
                                CtaType.BOOK_FLIGHT -> com.mivazo.frequentflyer.common.model.CtaType.BOOK_FLIGHT
                                CtaType.EXTERNAL_BROWSER -> com.mivazo.frequentflyer.common.model.CtaType.EXTERNAL_BROWSER
                                CtaType.INTERNAL_BROWSER -> com.mivazo.frequentflyer.common.model.CtaType.INTERNAL_BROWSER
                                CtaType.BRANDS_ONLINE_SHOPPING -> com.mivazo.frequentflyer.common.model.CtaType.BRANDS_ONLINE_SHOPPING
                                CtaType.BONUS_OFFERS_ONLINE_SHOPPING -> com.mivazo.frequentflyer.common.model.CtaType.BONUS_OFFERS_ONLINE_SHOPPING
                                CtaType.EXPLORE -> com.mivazo.frequentflyer.common.model.CtaType.EXPLORE
                                CtaType.DIGITAL_CARD -> com.mivazo.frequentflyer.common.model.CtaType.DIGITAL_CARD
                                CtaType.STATUS_CREDITS -> com.mivazo.frequentflyer.common.model.CtaType.STATUS_CREDITS
                                CtaType.ACTIVITY_STATEMENT -> com.mivazo.frequentflyer.common.model.CtaType.ACTIVITY_STATEMENT
                                CtaType.CHANGE_APP_ICON -> com.mivazo.frequentflyer.common.model.CtaType.CHANGE_APP_ICON
                                CtaType.VRS -> com.mivazo.frequentflyer.common.model.CtaType.VRS
                                CtaType.FLYBUYS_LINKING -> com.mivazo.frequentflyer.common.model.CtaType.FLYBUYS_LINKING
                                CtaType.SEVEN_ELEVEN_LINKING -> com.mivazo.frequentflyer.common.model.CtaType.SEVEN_ELEVEN_LINKING
                                else -> com.mivazo.frequentflyer.common.model.CtaType.UNKNOWN
                            },
                            ctaStyle = it.getCtaStyle(),
                            secureLogin = it.secureLogin ?: false
                        )
                    }
                )
            },
            offerType = when (offerType?.value) {
                // This when has no else, so the compiler requires a branch for each OfferTypeValue
                // case. A case added to OfferTypeValue stops compilation until it is mapped here.
                OfferTypeValue.Earn_Bonus_Points_Cross_Partner_Bundle -> com.mivazo.frequentflyer.common.model.OfferTypeValue.EARN_BONUS_POINTS_CROSS_PARTNER_BUNDLE

                OfferTypeValue.Earn_Bonus_Points -> com.mivazo.frequentflyer.common.model.OfferTypeValue.EARN_BONUS_POINTS
                OfferTypeValue.Earn_Bonus_Points_Transfer -> com.mivazo.frequentflyer.common.model.OfferTypeValue.EARN_BONUS_POINTS_TRANSFER
                OfferTypeValue.Earn_Bonus_Points_Competition -> com.mivazo.frequentflyer.common.model.OfferTypeValue.EARN_BONUS_POINTS_COMPETITION

                OfferTypeValue.Earn_Bonus_Status_Credits -> com.mivazo.frequentflyer.common.model.OfferTypeValue.EARN_BONUS_STATUS_CREDITS

                // ----------- BONUS - POINTS & CREDITS -----------
                OfferTypeValue.Earn_Bonus_Points_Status_Credits -> com.mivazo.frequentflyer.common.model.OfferTypeValue.EARN_BONUS_POINTS_STATUS_CREDITS

                // ----------- BASE - POINTS & CREDITS -----------

                OfferTypeValue.Earn_Base_Points -> com.mivazo.frequentflyer.common.model.OfferTypeValue.EARN_BASE_POINTS
                OfferTypeValue.Earn_Base_Points_Transfer -> com.mivazo.frequentflyer.common.model.OfferTypeValue.EARN_BASE_POINTS_TRANSFER
                OfferTypeValue.Earn_Base_Status_Credits -> com.mivazo.frequentflyer.common.model.OfferTypeValue.EARN_BASE_STATUS_CREDITS

                OfferTypeValue.Earn_Base_Points_Status_Credits -> com.mivazo.frequentflyer.common.model.OfferTypeValue.EARN_BASE_POINTS_STATUS_CREDITS

                // ------------ REDEEM - BASE & BONUS
                OfferTypeValue.Redeem_Base_Points -> com.mivazo.frequentflyer.common.model.OfferTypeValue.REDEEM_BASE_POINTS
                OfferTypeValue.Redeem_Bonus_Points -> com.mivazo.frequentflyer.common.model.OfferTypeValue.REDEEM_BONUS_POINTS
                // Reached when offerType is absent or its value is null.
                null -> com.mivazo.frequentflyer.common.model.OfferTypeValue.UNKNOWN
            },
            isRelevantOffer = false
        )
    }
}
