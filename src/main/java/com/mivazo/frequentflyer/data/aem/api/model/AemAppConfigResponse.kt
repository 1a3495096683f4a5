package com.mivazo.frequentflyer.data.aem.api.model

import com.raltevo.android.vhbuildertools.aemclient.e
import com.raltevo.android.vhbuildertools.network.a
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
    fun toWhatsNewDomain(config: a): SingleFeaturePromotion? {
        // Stays null when whatsnew is absent, so callers receive null.
        var whatsNewDomain: SingleFeaturePromotion? = null
        whatsNew?.apply {
            whatsNewDomain = SingleFeaturePromotion(
                title = SingleFeaturePromotionTitle.DefaultTitle(title),
                description = description,
                imageData = SingleFeaturePromotionImage.RemoteImage(
                    e.c(config, imageRef)
                ),
                appVersion = appVersion,
                primaryCta = primaryCtaContainer?.toDomain()?.let { ctaContainer ->
                    ctaContainer.copy(
                        action = e.d(
                            config,
                            primaryCtaContainer
                        )
                    )
                },
                secondaryCta = secondaryCtaContainer?.toDomain()?.let {
                    // Same rule as the primary CTA: only the action is rebuilt from config.
                    it.copy(
                        action = e.d(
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
