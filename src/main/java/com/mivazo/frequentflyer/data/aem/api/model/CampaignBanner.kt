/*
 * Holds one campaign banner read by Gson, which maps the JSON keys terms and imageRef to
 * disclaimer and backgroundImage. Call getFormattedCampaignBanner with an AppConfig before the
 * image or CTA URL is used.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.raltevo.android.vhbuildertools.aemclient.UrlResolver.resolveConfigUrl
import com.raltevo.android.vhbuildertools.aemclient.UrlResolver.resolveCtaUrl
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.google.gson.annotations.SerializedName

data class CampaignBanner(
    val title: String,
    val description: String,
    val ctaContainer: CtaContainer,
    val analyticsMetadataMap: Map<String, String>?,
    @SerializedName("terms")
    val disclaimer: Disclaimer?,
    @SerializedName("imageRef")
    var backgroundImage: String,
    val halfWidthBanner: Boolean
) {

    // Resolves the image and CTA URLs against the config, updating this instance in place.
    fun getFormattedCampaignBanner(config: AppConfig): CampaignBanner {
        backgroundImage = resolveConfigUrl(config, backgroundImage)
        // This writes into the CtaContainer object itself, so every holder of that container sees
        // the resolved URL.
        ctaContainer.ctaUrl = resolveCtaUrl(config, ctaContainer)
        return this
    }
}
