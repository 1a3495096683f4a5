/*
 * Maps AEM content and partner models into their local entity forms and fills promotion text
 * templates. The two mappers flatten optional nested containers into defaults so the entities get
 * non-null strings and lists. synthesizeText builds a tag-to-value map from a LoyaltyPromotion,
 * reformats its date fields, and replaces each tag found in the input text.
 */
package com.mivazo.frequentflyer.common.model

import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.convertDateFormat
import com.raltevo.android.vhbuildertools.mapping.PartnerEntity
import com.mivazo.frequentflyer.data.aem.local.entities.AemContentEntity

/**
 * Absent redemption, CTA and relevant-offer containers become empty strings or lists, ctaUrl stays
 * null, and secureLogin falls back to false. offerType and ctaType are stored by enum name. The
 * caller's set decides isRelevantOffer: promoCode "X" with the set {"X","Y"} gives true, and an
 * empty set always gives false.
 */
fun AemContent.toEntity(relevantOfferPromoCodes: Set<String>) = AemContentEntity(
    promoCode = promoCode,
    heroImageRenditionSet = this.heroImageRendition.imageSet,
    heroImageDefault = this.heroImageRendition.imageDefault,
    title = this.title,
    subTitle = this.subTitle,
    description = this.description,
    promoLabelTitle = this.promoLabelTitle,
    promoIconUrl = this.promoIconUrl.orEmpty(),
    promoLabelValue = this.promoLabelValue,
    promoLabelColor = this.promoLabelColor,
    keyCallouts = this.keyCallouts.orEmpty(),
    redemptionButtonLabel = this.redemption?.buttonLabel.orEmpty(),
    redemptionSteps = this.redemption?.steps.orEmpty(),
    termsTitle = this.terms.title,
    termsAndConditions = this.terms.termsAndConditions,
    partner = this.partner.toEntity(),
    showOfferInApp = this.showOfferInApp,
    analyticsMetadataMap = this.analyticsMetadataMap.orEmpty(),
    apiResponses = this.apiResponses,
    offerType = this.offerType.name,
    ctaLabel = this.ctaContainer?.ctaLabel.orEmpty(),
    ctaUrl = this.ctaContainer?.ctaUrl,
    ctaType = this.ctaContainer?.ctaType?.name.orEmpty(),
    startDate = this.startDate,
    disableCtaPostEndDate = this.disableCtaPostEndDate,
    relevantOfferTitle = this.relevantOffers?.title.orEmpty(),
    relevantOfferPromoCodes = this.relevantOffers?.offerPromoCodes.orEmpty(),
    isRelevantOffer = relevantOfferPromoCodes.contains(this.promoCode),
    secureLogin = this.ctaContainer?.secureLogin ?: false,
)

/**
 * Mirrors the content mapper for the partner. With no CTA container, the label and type become
 * empty, the URL is null and ctaEnabled is false. When a container is present, ctaEnabled is taken
 * from its secureLogin flag.
 */
fun Partner.toEntity() = PartnerEntity(
    code = this.code,
    logo = this.logo,
    category = this.category,
    name = this.name,
    tagLine = this.tagLine,
    description = this.description,
    categoryColor = this.categoryColor,
    ctaLabel = this.ctaContainer?.ctaLabel.orEmpty(),
    ctaUrl = this.ctaContainer?.ctaUrl,
    ctaType = this.ctaContainer?.ctaType?.name.orEmpty(),
    renditions = this.rendition.imageSet,
    imageDefault = this.rendition.imageDefault,
    ctaEnabled = this.ctaContainer?.secureLogin ?: false
)

/**
 * This function is responsible for replacing the text in the [textToSynthesize] param with data sent in
 * the [loyaltyPromotion].
 *
 * @param loyaltyPromotion This is the object holding all the relevant data that will be placed over the text.
 * @param textToSynthesize The text string where information will be placed over.
 *
 * @return the synthesized [textToSynthesize] with the [loyaltyPromotion] object data.
 */
internal fun synthesizeText(
    loyaltyPromotion: LoyaltyPromotion?,
    textToSynthesize: String,
): String {
    // Only a non-null promotion is processed, and the run branch below returns the text untouched
    // otherwise.
    loyaltyPromotion?.let { promo ->
        val textTagMap = mutableMapOf<SyncTextTag, String>()

        // Each required date is converted from the API format to day, month name and year. When
        // convertDateFormat yields null, the raw API string is kept, so the tag is still filled.
        val registrationStartDate = promo.registrationStartDate.convertDateFormat(
            inputFormat = DateFormat.VAIT_API,
            outputFormat = DateFormat.dd_MMMM_yyyy,
            true,
        ) ?: promo.registrationStartDate

        val registrationEndDate = promo.activationEndDate.convertDateFormat(
            inputFormat = DateFormat.VAIT_API,
            outputFormat = DateFormat.dd_MMMM_yyyy,
            true,
        ) ?: promo.activationEndDate

        val promotionShortDescription = promo.promotionShortDescription.orEmpty()
        val promotionLongDescription = promo.promotionLongDescription.orEmpty()
        val promotionName = promo.promotionName.orEmpty()

        // This field is nullable, so conversion is skipped for null and the chain ends in orEmpty,
        // which turns a missing date into an empty replacement.
        val dateCapReached = (promo.dateTimeCapReached?.convertDateFormat(
            inputFormat = DateFormat.VAIT_API,
            outputFormat = DateFormat.dd_MMMM_yyyy,
            true,
        ) ?: promo.dateTimeCapReached)
            .orEmpty()

        val promotionStartDate = promo.promotionStartDate.convertDateFormat(
            inputFormat = DateFormat.VAIT_API,
            outputFormat = DateFormat.dd_MMMM_yyyy,
            true,
        ) ?: promo.promotionStartDate

        val promotionEndDate = promo.promotionEndDate.convertDateFormat(
            inputFormat = DateFormat.VAIT_API,
            outputFormat = DateFormat.dd_MMMM_yyyy,
            true,
        ) ?: promo.promotionEndDate

        val activityStartDate = (promo.activityStartDate?.convertDateFormat(
            inputFormat = DateFormat.VAIT_API,
            outputFormat = DateFormat.dd_MMMM_yyyy,
            true,
        ) ?: promo.activityStartDate)
            .orEmpty()

        val activityEndDate = promo.activityEndDate.convertDateFormat(
            inputFormat = DateFormat.VAIT_API,
            outputFormat = DateFormat.dd_MMMM_yyyy,
            true,
        ) ?: promo.activityEndDate

        // Missing caps become 0, so a tag like ACTIVATION_CAP_MAX renders "0" rather than the text
        // "null".
        val activationCapMax = promo.activationCapMax ?: 0
        val activationCapAvail = promo.activationCapAvail ?: 0

        textTagMap[SyncTextTag.REGISTRATION_START_DATE] = registrationStartDate
        textTagMap[SyncTextTag.REGISTRATION_END_DATE] = registrationEndDate
        textTagMap[SyncTextTag.PROMO_CODE] = promo.promotionCode
        textTagMap[SyncTextTag.PROMO_SHORT_DESCRIPTION] = promotionShortDescription
        textTagMap[SyncTextTag.PROMO_LONG_DESCRIPTION] = promotionLongDescription
        textTagMap[SyncTextTag.PROMO_NAME] = promotionName
        textTagMap[SyncTextTag.ACTIVITY_START_DATE] = activityStartDate
        textTagMap[SyncTextTag.ACTIVITY_END_DATE] = activityEndDate
        textTagMap[SyncTextTag.PROMO_START_DATE] = promotionStartDate
        textTagMap[SyncTextTag.PROMO_END_DATE] = promotionEndDate
        textTagMap[SyncTextTag.ACTIVATION_CAP_MAX] = activationCapMax.toString()
        textTagMap[SyncTextTag.ACTIVATION_CAP_AVAIL] = activationCapAvail.toString()
        textTagMap[SyncTextTag.DATE_CAP_REACHED] = dateCapReached

        var result = textToSynthesize

        // mutableMapOf keeps insertion order, so tags are replaced in the order they are assigned
        // above. Each pass replaces every occurrence of its tag, and a value that contains a later
        // tag's text is replaced again by that later pass. Tags absent from the text leave it
        // unchanged.
        textTagMap.forEach {
            result = result.replace(oldValue = it.key.tag, newValue = it.value)
        }

        return result
    } ?: run {
        return textToSynthesize
    }
}
