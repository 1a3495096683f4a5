/*
 * Holds the tilefragments banner list and maps a Disclaimer to its domain form, turning a null
 * text into an empty string.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName

data class AemCampaignBannerResponse(
    @field:SerializedName("tilefragments")
    val campaignBannerData: List<CampaignBanner>
)

fun Disclaimer.toDomain(): com.mivazo.frequentflyer.common.model.Disclaimer {
    return com.mivazo.frequentflyer.common.model.Disclaimer(text ?: "")
}
