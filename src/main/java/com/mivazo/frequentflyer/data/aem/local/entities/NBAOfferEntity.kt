/*
 * Holds a stored offer record and turns it into the NbaOffer model, resolving the parts that
 * depend on configuration only at conversion time. Most fields are copied across unchanged.
 * imageUrl is passed through UrlResolver.resolveConfigUrl, and terms is converted by its own
 * toTermsModel, both using the caller's AppConfig. componentKey stays on the entity and is not
 * passed to the offer. ctaUrl is a var, so it can be reassigned after construction.
 */
package com.mivazo.frequentflyer.data.aem.local.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.raltevo.android.vhbuildertools.aemclient.UrlResolver
import com.raltevo.android.vhbuildertools.nba.NBAOffer as NbaOffer
import com.raltevo.android.vhbuildertools.mapping.NBATermsEntity as NbaTerms
import com.raltevo.android.vhbuildertools.network.AppConfig

@StabilityInferred(parameters = 0)
data class NBAOfferEntity(
    val analyticsMetadata: String,
    val offerId: String,
    val componentKey: String,
    val ctaLabel: String,
    var ctaUrl: String?,
    val ctaType: String?,
    val ctaStyle: String?,
    val secureLogin: Boolean?,
    val description: String,
    val imageUrl: String,
    val nbaId: String,
    val statusBoostOffer: Boolean,
    val terms: NbaTerms,
    val title: String
) {
    /**
     * Each call resolves the image URL and terms afresh from the given config, while the stored
     * imageUrl itself is left as it was.
     */
    fun toOffer(config: AppConfig): NbaOffer {
        // A null secureLogin becomes false, so the offer always gets a definite flag. ctaUrl,
        // ctaType and ctaStyle pass through still nullable.
        return NbaOffer(
            analyticsMetadata = analyticsMetadata,
            offerId = offerId,
            ctaLabel = ctaLabel,
            ctaUrl = ctaUrl,
            ctaType = ctaType,
            ctaStyle = ctaStyle,
            secureLogin = secureLogin ?: false,
            description = description,
            imageUrl = UrlResolver.resolveConfigUrl(config, this.imageUrl),
            nbaId = nbaId,
            statusBoostOffer = statusBoostOffer,
            terms = terms.toTermsModel(config),
            title = title
        )
    }
}
