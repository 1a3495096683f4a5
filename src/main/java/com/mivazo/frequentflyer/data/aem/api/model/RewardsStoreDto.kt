/*
 * Holds one rewards store entry as parsed by Gson. Each property is bound to its JSON key through
 * SerializedName, so renaming a Kotlin property leaves the JSON mapping unchanged.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key terms fills the disclaimer property, not a property named terms.
 */
data class RewardsStoreDto(
    @SerializedName(value = "analyticsMetadata")
    val analyticsMetadata: Map<String, String>?,
    @SerializedName(value = "ctaContainer")
    val ctaContainer: CtaContainer,
    @SerializedName(value = "description")
    val description: String,
    @SerializedName(value = "halfWidthBanner")
    val halfWidthBanner: Boolean,
    @SerializedName(value = "imageAlt")
    val imageAlt: String,
    @SerializedName(value = "imageRef")
    val imageRef: String?,
    @SerializedName(value = "renditions")
    val renditions: Rendition?,
    @SerializedName(value = "terms")
    val disclaimer : Disclaimer?,
    @SerializedName(value = "title")
    val title: String
)
