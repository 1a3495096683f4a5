/*
 * Holds one next-best-action offer parsed by Gson from the JSON keys named in each SerializedName
 * annotation, and converts it into the NBAOfferEntity used for local storage. toEntity flattens
 * the nested analytics, call-to-action and terms objects into flat entity fields, and hands the
 * terms to NBATerms.toEntity.
 */
package com.mivazo.frequentflyer.common.model

import com.google.gson.annotations.SerializedName
import com.mivazo.frequentflyer.data.aem.api.model.CtaContainer
import com.mivazo.frequentflyer.data.aem.local.entities.NBAOfferEntity

data class NBAOfferDto(
    @SerializedName("analyticsMetadata")
    val analyticsMetadata: NBAAnalyticsMetadata,
    @SerializedName("analyticsMetadataMap")
    val analyticsMetadataMap: NBAAnalyticsMetadataMap?,
    @SerializedName("componentKey")
    val componentKey: String?,
    @SerializedName("ctaContainerApp")
    val ctaContainer: CtaContainer,
    @SerializedName("description")
    val description: String?,
    @SerializedName("iconUrlApp")
    val iconUrlApp: String?,
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @SerializedName("nbaId")
    val nbaId: String,
    @SerializedName("statusBoostOffer")
    val statusBoostOffer: Boolean,
    @SerializedName("terms")
    val terms: NBATerms,
    @SerializedName("title")
    val title: String?,
    @SerializedName("titleApp")
    val titleApp: String?
) {
    /**
     * App-specific fields take priority over generic ones: if iconUrlApp is null and iconUrl is
     * "a.png", imageUrl is "a.png", and if both are null it is empty. Other nullable strings
     * become empty, except ctaType, which stays null when absent.
     */
    fun toEntity() = NBAOfferEntity(
        analyticsMetadata = analyticsMetadata.analyticsMetadata,
        offerId = analyticsMetadataMap?.offerid.orEmpty(),
        componentKey = componentKey.orEmpty(),
        ctaLabel = ctaContainer.ctaLabel,
        ctaUrl = ctaContainer.ctaUrl,
        ctaType = ctaContainer.ctaType?.name,
        ctaStyle = ctaContainer.ctaStyle,
        secureLogin = ctaContainer.secureLogin,
        description = description.orEmpty(),
        imageUrl = iconUrlApp ?: iconUrl.orEmpty(),
        nbaId = nbaId,
        statusBoostOffer = statusBoostOffer,
        terms = terms.toEntity(),
        title = titleApp ?: title.orEmpty()
    )
}
