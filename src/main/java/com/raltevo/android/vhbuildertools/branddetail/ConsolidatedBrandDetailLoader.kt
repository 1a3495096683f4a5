/*
 * Adds an eStore merchant entry to an already built `BrandDetailContent` when the brand appears in
 * the consolidation config. `call` looks up the brand's `estoreId`, fetches that merchant from the
 * eStore repository, and converts it into a `BaseOffer`. That offer goes at the front of the base
 * offers. The brand content and the bonus offers pass through unchanged, and the input object is
 * not modified.
 */
package com.raltevo.android.vhbuildertools.branddetail

import com.raltevo.android.vhbuildertools.estore.EStoreRepository
import com.mivazo.frequentflyer.common.model.BaseOffer
import com.mivazo.frequentflyer.common.model.BrandDetailContent
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig
import com.mivazo.frequentflyer.common.model.Rendition
import java.util.concurrent.Callable

class ConsolidatedBrandDetailLoader(
    private val brandDetailContent: BrandDetailContent,
    private val eStoreRepository: EStoreRepository,
    private val consolidatedBrands: List<RemoteBrandConsolidationConfig.BrandConsolidationConfig>
) : Callable<BrandDetailContent> {

    /**
     * Unlike AEM offers, offer is null and merchant is set. Rate becomes the subtitle, with
     * a fixed generic image and icon.
     */
    private fun Merchant.toEstoreOffer(): BaseOffer
        = BaseOffer(
            title = name,
            description = rate,
            promoCode = id,
            heroImageRendition = Rendition(
                imageDefault = "https://cdn.example/content/dam/brand/partners-offers/shop-wine-and-dine/estore/image-hero-generic-estore-featured.png",
                imageSet = mapOf(
                    "1200" to "https://cdn.example/content/dam/brand/partners-offers/shop-wine-and-dine/estore/image-hero-generic-estore-featured.png"
                )
            ),
            promoIconUrl = "https://cdn.example/content/dam/brand/icons/app-icons/offer-icons/120x120-ic-offertypelabel-earn-red-web.png",
            promoLabelTitle = "",
            promoLabelColor = "",
            offer = null,
            merchant = this
        )

    /**
     * Returns the `estoreId` of the first config whose `brandId` equals the brand code exactly,
     * with case counting. It returns null when no config matches.
     */
    private fun findEstoreId(list: List<RemoteBrandConsolidationConfig.BrandConsolidationConfig>): String? =
        list.find { config ->
            config.brandId == brandDetailContent.brandContent.code
        }?.estoreId

    override fun call(): BrandDetailContent {
        // When no config matches, the eStore repository is never called and the content comes back
        // with its base offers unchanged.
        val eStoreMerchant = findEstoreId(consolidatedBrands)?.let { estoreId ->
            eStoreRepository.getMerchant(estoreId)
        }

        // Works on a fresh mutable copy, so the input content's `baseOffers` list is left
        // untouched.
        val offers = brandDetailContent.baseOffers.toMutableList()
        // Index 0 puts the eStore entry ahead of every AEM base offer. For example, existing
        // offers [A, B] become [eStore, A, B].
        eStoreMerchant?.let { offers.add(0, it.toEstoreOffer()) }

        return BrandDetailContent(
            brandContent = brandDetailContent.brandContent,
            bonusOffers = brandDetailContent.bonusOffers,
            baseOffers = offers
        )
    }
}
