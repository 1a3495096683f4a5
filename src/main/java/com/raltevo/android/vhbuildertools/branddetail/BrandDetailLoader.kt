/*
 * Builds the brand detail page content for one partner brand out of the offers in the offers
 * repository. `call` keeps only offers whose partner code matches `brandCode`. It takes the brand
 * header from the first match and asks the iPaaS repository whether the brand is of the VELOCITY
 * type. It then splits the matches into bonus offers, newest first, and base offers, which are
 * converted to `BaseOffer`. The whole load runs synchronously on whatever thread invokes the
 * `Callable`.
 */
package com.raltevo.android.vhbuildertools.branddetail

import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.BaseOffer
import com.mivazo.frequentflyer.common.model.BrandContent
import com.mivazo.frequentflyer.common.model.BrandDetailContent
import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.Offer
import java.util.concurrent.Callable

class BrandDetailLoader(
    private val aemRepository: OffersRepository,
    private val loyaltyPromos: List<LoyaltyPromotion>,
    private val brandCode: String,
    private val ipaasRepository: IpaasRepository
) : Callable<BrandDetailContent> {

    /**
     * Copies the display fields from each offer's AEM content and keeps the source offer, so
     * `offer` is always set and `merchant` is always null for these entries.
     */
    private fun List<Offer>.toBaseOffers(): List<BaseOffer> = map { offer ->
        BaseOffer(
            title = offer.aemContent.title,
            description = offer.aemContent.description,
            promoCode = offer.aemContent.promoCode,
            heroImageRendition = offer.aemContent.heroImageRendition,
            promoIconUrl = offer.aemContent.promoIconUrl,
            promoLabelTitle = offer.aemContent.promoLabelTitle,
            promoLabelColor = offer.aemContent.promoLabelColor,
            offer = offer,
            merchant = null
        )
    }

    /**
     * The match ignores case, so a `brandCode` of "abc" selects offers whose partner code is
     * "ABC".
     */
    private fun Offer.isPartnerMatch(): Boolean =
        aemContent.partner.code.equals(brandCode, ignoreCase = true)

    override fun call(): BrandDetailContent {
        val offers = aemRepository.selectOffers(loyaltyPromos, false)
            .filter { offer -> offer.isPartnerMatch() }

        // This lookup runs before the empty check below, so it happens even when no offer matches.
        val isVelocity = ipaasRepository.isBrandType(brandCode, BrandType.VELOCITY)

        // With no matching offer, `call` fails with a plain `Exception`. Otherwise the first match
        // supplies every header field, and `code` keeps that offer's casing rather than
        // `brandCode`'s.
        val offer = offers.firstOrNull() ?: throw Exception()
        val brand = BrandContent(
            code = offer.aemContent.partner.code,
            logoUrl = offer.aemContent.partner.logo,
            heroImageRendition = offer.aemContent.partner.rendition,
            name = offer.aemContent.partner.name,
            tagLine = offer.aemContent.partner.tagLine,
            category = offer.aemContent.partner.category,
            description = offer.aemContent.partner.description,
            ctaContainer = offer.aemContent.partner.ctaContainer,
            isLiked = false,
            isVelocityBrand = isVelocity,
            analyticsMeta = offer.aemContent.analyticsMetadataMap
        )

        // Offers whose type is neither bonus nor base appear in neither list.
        val bonusOffers = offers.filter { it.aemContent.offerType.isBonusType() }
            .sortedByDescending { it.dateUsedToDisplay }

        // `sortedBy` is stable, so base offers with equal sort order keep the order the repository
        // returned.
        val baseOffers = offers.filter { it.aemContent.offerType.isBaseType() }
            .sortedBy { it.aemContent.offerType.baseTypeSortOrder() }
            .toBaseOffers()

        return BrandDetailContent(
            brandContent = brand,
            bonusOffers = bonusOffers,
            baseOffers = baseOffers
        )
    }
}
