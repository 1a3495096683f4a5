/*
 * Builds the offer list from bonus offers in the offers repository and from the user's e-store
 * clicks. Bonus offers that are not activated are merged with the e-store offers and sorted newest
 * first. Activated offers follow, in the order OfferDateSorter gives for the current time. When
 * limited is set, location-relevant offers are dropped, e-store offers are also dropped if
 * excludeEStore is set, and the list is capped at eight. The result holds the list, the count
 * taken before any limiting, and the excludeEStore flag.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.estore.EStoreRepository
import com.raltevo.android.vhbuildertools.offeractivation.OfferDateSorter
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.mivazo.frequentflyer.common.model.OfferContainer
import java.util.Date
import java.util.concurrent.Callable

class BooleanRequest(
    private val limited: Boolean,
    private val excludeEStore: Boolean,
    private val aemRepository: OffersRepository,
    private val eStoreRepository: EStoreRepository,
) : Callable<Triple<List<OfferContainer>, Int, Boolean>> {

    override fun call(): Triple<List<OfferContainer>, Int, Boolean> {
        var offersItem = mutableListOf<OfferContainer>()

        val allAemOffers = aemRepository.selectOffers(null, false)
        val bonusOffers = allAemOffers.filter { it.aemContent.offerType.isBonusType() }

        val eStoreOffers = eStoreRepository.getUserClicks()
            .map { OfferContainer.EStoreOfferContainerItem(it) }
            .filter { it.merchantOffer.validFrom.isNotEmpty() && it.merchantOffer.validTo.isNotEmpty() }

        // An offer with no loyalty promotion counts as not activated, so it stays in the
        // date-sorted part rather than the activated part.
        val activatedOffers = bonusOffers.filter { it.loyaltyPromotion?.isOfferAlreadyActivated == true }
        val offers = bonusOffers - activatedOffers.toSet()

        val aemOffersContainer = offers.map { OfferContainer.AemOfferContainerItem(it) }

        // Newest first
        val sortedList = aemOffersContainer.union(eStoreOffers).sortedWith(Comparator { a, b ->
            val dateUsed = when (b) {
                is OfferContainer.AemOfferContainerItem -> b.offer.dateUsedToDisplay
                is OfferContainer.EStoreOfferContainerItem -> b.merchantOffer.validStartDateInMillis
                else -> 0L
            }
            // The comparator compares b's date to a's, which gives descending order: with a at 100
            // and b at 200 the result is positive, so b comes first. The union also drops
            // containers equal to one already present, and any other container type sorts as 0,
            // after every positive date.
            dateUsed.compareTo(
                when (a) {
                    is OfferContainer.AemOfferContainerItem -> a.offer.dateUsedToDisplay
                    is OfferContainer.EStoreOfferContainerItem -> a.merchantOffer.validStartDateInMillis
                    else -> 0L
                },
            )
        })
        // Also need to add the "Activated Offers" list.
        // Note that a specific date (and time) is being passed here.
        val sortedActivatedOffersList =
            OfferDateSorter.sortOffers(activatedOffers, Date())
        offersItem.addAll(sortedList)
        // Activated offers always come after the merged and sorted offers.
        offersItem.addAll(sortedActivatedOffersList.map { OfferContainer.AemOfferContainerItem(it) })

        // This count is taken before the limited filtering, so it can be larger than the size of
        // the returned list.
        val totalClickTriggeredOffersCount = offersItem.size

        if (limited) {
            // remove any 'relevant offers' from the list (i.e. location-based offers)
            offersItem = offersItem.filterNot {
                when (it) {
                    is OfferContainer.AemOfferContainerItem -> it.offer.aemContent.isRelevantOffer
                    else -> false
                }
            }.toMutableList()

            // This check runs only when limited is set, so excludeEStore removes nothing otherwise
            // but is still returned as the third value.
            if (excludeEStore) {
                offersItem.removeAll { it is OfferContainer.EStoreOfferContainerItem }
            }

            // A list of more than eight items is cut to its first eight, and a shorter list falls
            // through to the final return unchanged.
            if (offersItem.size > NUMBER_OFFERS_TO_DISPLAY_IN_NBA_CAROUSEL) {
                return Triple(
                    offersItem.take(NUMBER_OFFERS_TO_DISPLAY_IN_NBA_CAROUSEL),
                    totalClickTriggeredOffersCount,
                    excludeEStore
                )
            }
        }
        return Triple(offersItem, totalClickTriggeredOffersCount, excludeEStore)
    }

    companion object {
        private const val NUMBER_OFFERS_TO_DISPLAY_IN_NBA_CAROUSEL = 8
    }
}
