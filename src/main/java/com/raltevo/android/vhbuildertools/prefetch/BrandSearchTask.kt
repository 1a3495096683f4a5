/*
 * Builds the brand list for a search. Offers and merchants are filtered by a case-insensitive
 * substring match on their names. Offers are converted to brand entries with a liked flag, and
 * merchants get their liked flag set in place. The two are then merged and ordered. Names that do
 * not start with a digit come first, sorted case-insensitively by the private comparator, and
 * digit-led names follow in merge order.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.mivazo.frequentflyer.common.model.BrandContent
import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.Offer
import java.util.concurrent.Callable

/**
 * [Callable] created to filter the brand list using the query string
 * Return a list of [BrandItem]
 */
class BrandSearchTask(
    private val queryString: String,
    private val allOffers: List<Offer>,
    private val likedBrands: List<LikedBrand>,
    private val merchants: List<BrandItem.Merchant>
) : Callable<List<BrandItem>> {

    override fun call(): List<BrandItem> {
        // An empty query keeps every offer and merchant unfiltered.
        var filteredOffers =
            if (queryString.isNotEmpty()) {
                // Simple search using the contains string
                allOffers
                    .filter { it.aemContent.partner.name.contains(queryString, ignoreCase = true) }
            } else {
                allOffers
            }

        val filteredMerchants = if (queryString.isNotEmpty()) {
            merchants.filter { it.merchantContent.name.contains(queryString, ignoreCase = true) }
        } else {
            merchants
        }

        // Offers that share exactly the same partner name collapse to the first one, because
        // distinctBy compares names case-sensitively.
        val aemBrands = filteredOffers
            .map { offer ->
                val likeBrand = likedBrands.find {
                    it.identifier == offer.aemContent.partner.code && it.brandType == BrandType.VELOCITY
                }
                BrandItem.AemBrand(
                    brand = BrandContent(
                        code = offer.aemContent.partner.code,
                        logoUrl = offer.aemContent.partner.logo,
                        heroImageRendition = offer.aemContent.partner.rendition,
                        name = offer.aemContent.partner.name,
                        tagLine = offer.aemContent.partner.tagLine,
                        category = offer.aemContent.partner.category,
                        description = offer.aemContent.partner.description,
                        ctaContainer = offer.aemContent.partner.ctaContainer,
                        isLiked = likeBrand != null,
                        analyticsMeta = offer.aemContent.analyticsMetadataMap,
                    ),
                )
            }.distinctBy { it.brand.name }

        // This overwrites isLiked on the merchant objects passed in, so callers holding the same
        // list see the updated flags.
        filteredMerchants.forEach {
            it.merchantContent.isLiked = likedBrands.any { brand ->
                brand.identifier == it.merchantContent.id && brand.brandType == BrandType.ESTORE
            }
        }

        // union yields a set that keeps first-seen order and drops entries equal to an earlier
        // one, so merchants follow the offer brands.
        val combinedBrands = (aemBrands union filteredMerchants)
            .toList()

        val brandIsNumber = combinedBrands.filter {
            val brandName =
                when (it) {
                    is BrandItem.AemBrand -> it.brand.name
                    is BrandItem.Merchant -> it.merchantContent.name
                    else -> ""
                }
            // Empty names never match here, so they stay in the text group, where an empty string
            // sorts first.
            brandName.isNotEmpty() && brandName[0].isDigit()
        }

        val brandIsText = combinedBrands.subtract(brandIsNumber)
        val orderedBrands =
            brandIsText.sortedWith(BrandComparator(String.CASE_INSENSITIVE_ORDER)).toMutableList()
        // Example: Zest, apple and 7-Eleven come out as apple, Zest, 7-Eleven, with digit-led
        // names appended unsorted.
        orderedBrands.addAll(brandIsNumber)
        return orderedBrands
    }

    private class BrandComparator(private val stringComparator: Comparator<String>) :
        Comparator<BrandItem> {
        /**
         * Items that are neither AemBrand nor Merchant compare as an empty name.
         */
        override fun compare(item1: BrandItem, item2: BrandItem): Int {
            val brand1 =
                when (item1) {
                    is BrandItem.AemBrand -> item1.brand.name
                    is BrandItem.Merchant -> item1.merchantContent.name
                    else -> ""
                }
            val brand2 =
                when (item2) {
                    is BrandItem.AemBrand -> item2.brand.name
                    is BrandItem.Merchant -> item2.merchantContent.name
                    else -> ""
                }
            return stringComparator.compare(brand1, brand2)
        }
    }
}
