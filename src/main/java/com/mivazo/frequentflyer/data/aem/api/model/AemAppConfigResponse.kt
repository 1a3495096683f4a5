/*
 * Turns the optional whatsnew block of an app config response into a SingleFeaturePromotion. The
 * given AppConfig is used with UrlResolver to resolve the image reference and each call-to-action
 * URL.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.raltevo.android.vhbuildertools.aemclient.UrlResolver
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.google.gson.annotations.SerializedName
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionImage
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionTitle

data class AemAppConfigResponse(
    @SerializedName("whatsnew")
    val whatsNew: WhatsNew?,
) {
    /**
     * convert the response model with [config] to domain model
     */
    fun toWhatsNewDomain(config: AppConfig): SingleFeaturePromotion? {
        // Stays null when whatsnew is absent, so callers get null rather than an empty promotion.
        var whatsNewDomain: SingleFeaturePromotion? = null
        whatsNew?.apply {
            whatsNewDomain = SingleFeaturePromotion(
                title = SingleFeaturePromotionTitle.DefaultTitle(title),
                description = description,
                imageUri = SingleFeaturePromotionImage.RemoteImage(
                    UrlResolver.resolveBaseUrl(config, imageRef)
                ),
                appVersion = appVersion,
                primaryCtaContainer = primaryCtaContainer?.toDomain()?.let { ctaContainer ->
                    ctaContainer.copy(
                        ctaUrl = UrlResolver.resolveCtaUrl(
                            config,
                            primaryCtaContainer
                        )
                    )
                },
                secondaryCtaContainer = secondaryCtaContainer?.toDomain()?.let {
                    // Resolved the same way as the primary container, against the same config.
                    it.copy(
                        ctaUrl = UrlResolver.resolveCtaUrl(
                            config,
                            secondaryCtaContainer
                        )
                    )
                }
            )
        }
        return whatsNewDomain
    }
}
