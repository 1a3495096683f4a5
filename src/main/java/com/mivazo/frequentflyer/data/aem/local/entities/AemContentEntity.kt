/*
 * Holds one offer's content, including texts, images, partner, analytics data and a flat set of
 * CTA fields, as a data class. getCtaContainer turns ctaLabel, ctaType, ctaUrl and secureLogin
 * into a CtaContainer that always uses the PRIMARY style, or returns null when there is nothing to
 * show.
 */
package com.mivazo.frequentflyer.data.aem.local.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.raltevo.android.vhbuildertools.mapping.PartnerEntity
import com.mivazo.frequentflyer.common.model.ApiResponse
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.CtaType
import com.mivazo.frequentflyer.common.model.KeyCallOut
import com.mivazo.frequentflyer.data.aem.api.model.CtaStyle

/**
 * The JvmName annotations give the three Boolean getters is-prefixed names for Java callers;
 * equality as a data class compares every field, including the lists and maps.
 */
@StabilityInferred(parameters = 0)
data class AemContentEntity(
    val promoCode: String,
    val heroImageRenditionSet: Map<String, String>?,
    val heroImageDefault: String?,
    val title: String,
    val subTitle: String?,
    val description: String,
    val promoLabelTitle: String,
    val promoIconUrl: String,
    val promoLabelValue: String,
    val promoLabelColor: String?,
    val keyCallouts: List<KeyCallOut>?,
    val redemptionButtonLabel: String,
    val redemptionSteps: List<String>,
    val termsTitle: String,
    val termsAndConditions: String,
    val partner: PartnerEntity,
    @get:JvmName("isShowOfferInApp") val showOfferInApp: Boolean,
    val analyticsMetadataMap: Map<String, String>?,
    val apiResponses: List<ApiResponse>?,
    val offerType: String,
    val ctaLabel: String,
    val ctaUrl: String?,
    val ctaType: String,
    val startDate: Long,
    @get:JvmName("isDisableCtaPostEndDate") val disableCtaPostEndDate: Boolean,
    val relevantOfferTitle: String,
    val relevantOfferPromoCodes: List<String>,
    val isRelevantOffer: Boolean,
    @get:JvmName("isSecureLogin") val secureLogin: Boolean
) {
    // No CTA only when both the label and the type are empty
    fun getCtaContainer(): CtaContainer? {
        // Either field being non-empty is enough to build a CTA; a ctaType that names no CtaType
        // constant exactly becomes UNKNOWN, as the content mapping does.
        return if (this.ctaLabel.isEmpty() && this.ctaType.isEmpty()) {
            null
        } else {
            // Example: ctaLabel "Book" with ctaType "" builds a container labelled "Book" of type
            // UNKNOWN, since the name match is exact and case-sensitive; secureLogin is passed
            // through unchanged.
            CtaContainer(
                this.ctaLabel,
                this.ctaUrl,
                CtaType.values().firstOrNull { it.name == this.ctaType } ?: CtaType.UNKNOWN,
                CtaStyle.PRIMARY,
                secureLogin
            )
        }
    }
}
