package com.raltevo.android.vhbuildertools.prefetch

import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OfferContainer
import java.util.Locale
import java.util.concurrent.Callable

class OfferListTask(
    private val likedBrands: List<LikedBrand>,
    private val allOffers: List<Offer>,
    private val personalized: Boolean,
) : Callable<Pair<List<OfferContainer>, Int>> {

    companion object {
        private const val DEFAULT_SIZE = 8
    }

    /**
     * The count is the number of base-type offers before any cap, so it can exceed the list size
     * in the personalised branch.
     */
    override fun call(): Pair<List<OfferContainer>, Int> {
        // Keep base type offers, newest first
        val sorted = allOffers.filter { it.aemContent.offerType.isBaseType() }
            .sortedByDescending { it.aemContent.startDate }
            .toMutableList()

        val offerCount = sorted.size

        // Without personalisation, every base-type offer is kept in newest-first order, with no
        // cap.
        return if (personalized.not()) sorted.map {
            OfferContainer.AemOfferContainerItem(it)
        } to offerCount
        else {
            // Partner codes are compared in lower case
            val brandCodes = likedBrands.mapNotNull {
                // Only VELOCITY-type likes count as liked brands. Other types never reach
                // brandCodes.
                if (it.brandType == BrandType.VELOCITY) it.identifier.lowercase(Locale.getDefault()) else null
            }

            val newOffers = sorted.filter { it.aemContent.isNewOffer() }.toMutableList()
            // New offers are removed here so they appear only among newOffers.
            sorted.removeAll(newOffers)

            // Offers from brands that the user has not indicated prefs for, shuffled.
            val otherBrandOffers = sorted.filter { brandCodes.contains(it.aemContent.partner.code.lowercase(Locale.getDefault())).not() }.shuffled().toMutableList()
            // The remainder after removing other-brand offers is the liked-brand offers, so each
            // offer lands in exactly one group.
            val likedBrandOffers = sorted.minus(otherBrandOffers).shuffled().toMutableList()

            // New offers first, then offers from other brands, then the remaining offers
            val combinedOffers = newOffers + otherBrandOffers + likedBrandOffers
            // The result is capped at DEFAULT_SIZE * 2 = 16 entries. With 20 combined offers, only
            // the first 16 are kept.
            val finalOffers = if (combinedOffers.size > DEFAULT_SIZE * 2) combinedOffers.subList(0, DEFAULT_SIZE * 2) else combinedOffers
            finalOffers.map { OfferContainer.AemOfferContainerItem(it) } to offerCount
        }
    }
}
