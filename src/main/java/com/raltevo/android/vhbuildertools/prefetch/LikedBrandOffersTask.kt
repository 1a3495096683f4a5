/*
 * Builds the liked-brands list from AEM offers and eStore merchants, selected by the identifiers
 * of the liked brands of each brand type. Sections are appended in a fixed order. First come AEM
 * offers whose promotion is not yet activated, then activable offers sorted by date, then
 * non-activable offers in random order, and last the already activated AEM offers. It returns the
 * list together with the number of offer items.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.estore.EStoreRepository
import com.raltevo.android.vhbuildertools.offeractivation.OfferDateSorter
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.OfferContainer
import java.util.Date
import java.util.concurrent.Callable

class LikedBrandOffersTask(private val showLikeMore: Boolean,
                           private val likedBrands: List<LikedBrand>,
                           private val aemRepository: OffersRepository,
                           private val eStoreRepository: EStoreRepository
) : Callable<Pair<List<OfferContainer>, Int>> {

    override fun call(): Pair<List<OfferContainer>, Int> {
        val likedBrandsContainer = arrayListOf<OfferContainer>()
        // Liked brands are split by brand type, and each repository looks up only its own
        // identifiers.
        val aemLikedBrands = likedBrands.filter { it.brandType == BrandType.VELOCITY}
                .map {it.identifier}
        val aemBrands = aemRepository.mapOffers(aemLikedBrands)
        val estoreLikedBrands = likedBrands.filter { it.brandType == BrandType.ESTORE}
                .map {it.identifier}
        val estoreBrands = eStoreRepository.getMerchantsByIds(estoreLikedBrands)
        // An activable AEM offer must be a bonus type with no loyalty promotion at all.
        val activableOffers = aemBrands
                .filter { it.aemContent.offerType.isBonusType() }
                .map { OfferContainer.AemOfferContainerItem(it) }
                .filter { it.offer.loyaltyPromotion == null }
        val activableEstoreOffers = estoreBrands
                .filter { it.isSpecialOffer }
                .map { OfferContainer.EStoreOfferContainerItem(it) }
        val alreadyActivated = aemBrands
                .filter { it.loyaltyPromotion?.isOfferAlreadyActivated == true }
                .map { OfferContainer.AemOfferContainerItem(it) }
        // A null promotion fails this check, so only offers with an existing, non-activated
        // promotion land here.
        val currentAemBrands = aemBrands.filter { it.loyaltyPromotion?.isOfferAlreadyActivated == false }
                .map { OfferContainer.AemOfferContainerItem(it) }
        likedBrandsContainer.addAll(currentAemBrands)
        // activable offers, newest first
        likedBrandsContainer.addAll(
                activableOffers.union(activableEstoreOffers)
                        .sortedWith(OfferDateComparator())
        )
        val nonActivableOffers = aemBrands
                .filter { it.aemContent.offerType.isBaseType() }
                .map { OfferContainer.AemOfferContainerItem(it) }
        val nonActivableEstoreOffers = estoreBrands
                .filter { !it.isSpecialOffer }
                .map { OfferContainer.EStoreOfferContainerItem(it) }

        // shuffled gives this section a different order on each call.
        likedBrandsContainer.addAll(nonActivableOffers.union(nonActivableEstoreOffers).shuffled())

        likedBrandsContainer.addAll(OfferDateSorter.sortOffers(alreadyActivated.map { it.offer },
            Date()).map { OfferContainer.AemOfferContainerItem(it) })


        // With showLikeMore set, 5 items gain a LikeMore entry and return count 5. Exactly 8 items
        // get neither branch and return 8. 12 items are cut to the first 8 and return count 12. An
        // empty list stays empty.
        if (showLikeMore) {
            if (likedBrandsContainer.size < MAX_ITEMS && likedBrandsContainer.isNotEmpty()) {
                likedBrandsContainer.add(OfferContainer.LikeMoreBrands.LikeMore)
            } else if (likedBrandsContainer.size > MAX_ITEMS) {
                return likedBrandsContainer.take(MAX_ITEMS) to likedBrandsContainer.size
            }
        }
        // The count excludes the LikeMore marker, so it reflects only offer items.
        return likedBrandsContainer to likedBrandsContainer.filter { it !is OfferContainer.LikeMoreBrands.LikeMore }.size
    }

    private class OfferDateComparator() : Comparator<OfferContainer> {

        /**
         * The dates are compared in reverse order, so larger values sort first, e.g. 200 before
         * 100. Container types other than AEM and eStore count as 0 and sink to the end.
         */
        override fun compare(o1: OfferContainer?, o2: OfferContainer?): Int {
            val date2 = when (o2) {
                is OfferContainer.AemOfferContainerItem -> o2.offer.dateUsedToDisplay
                is OfferContainer.EStoreOfferContainerItem -> o2.merchantOffer.validStartDateInMillis
                else -> 0L
            }
            val date1 = when (o1) {
                is OfferContainer.AemOfferContainerItem -> o1.offer.dateUsedToDisplay
                is OfferContainer.EStoreOfferContainerItem -> o1.merchantOffer.validStartDateInMillis
                else -> 0L
            }
            return compareValues(date2, date1)
        }

    }

    companion object {
        /**
         * This limit is applied only when showLikeMore is true.
         */
        const val MAX_ITEMS = 8
    }
}
