package com.raltevo.android.vhbuildertools.nba

import com.raltevo.android.vhbuildertools.im.NbaCarousel
import com.raltevo.android.vhbuildertools.gm.DismissedOffersStore
import com.raltevo.android.vhbuildertools.sv.d
import com.raltevo.android.vhbuildertools.sv.i0
import com.raltevo.android.vhbuildertools.sv.p2
import com.raltevo.android.vhbuildertools.sv.v0
import com.raltevo.android.vhbuildertools.vv.g
import com.raltevo.android.vhbuildertools.vv.k0
import com.raltevo.android.vhbuildertools.vv.m0

class NbaCarouselViewModel(private val nbaDataSource: DismissedOffersStore) {
    private val scope = i0.a(p2.b().plus(v0.c()))
    private val _carouselItemsFlow = m0.a<List<NbaCarousel>>(emptyList())

    val carouselItemsFlow: k0<List<NbaCarousel>> = _carouselItemsFlow

    private var carouselItems: List<String> = emptyList()

    private fun filterItem(item: NbaCarousel): NbaCarousel {
        // Items without offer ids keep their existing allOffersDismissed value.
        return if (item.offerIds.isNotEmpty()) {
            // True only when every offer id of the item is dismissed, e.g. [a, b] against
            // dismissed [a, b, c] gives true, against [a] gives false.
            item.copy(allOffersDismissed = carouselItems.containsAll(item.offerIds))
        } else {
            item
        }
    }

    private fun applyFilterToItems() {
        _carouselItemsFlow.value = _carouselItemsFlow.value.map { filterItem(it) }
    }

    companion object

    fun clearOffers() {
        nbaDataSource.clearDismissedOffers()
    }

    fun saveOffers(offerIds: List<String>) {
        nbaDataSource.saveDismissedOffers(offerIds)
    }

    fun getAvailableOffers(mBoxName: String): List<String> {
        // Returns the item's offer ids minus dismissed ids; an unknown mBox gives an empty list.
        return findItemByMBox(mBoxName)?.offerIds.orEmpty().toMutableList().apply { removeAll(carouselItems) }
    }

    fun findItemByMBox(mBoxName: String): NbaCarousel? {
        return _carouselItemsFlow.value.firstOrNull { it.mboxTargetName == mBoxName }
    }

    fun hasAnyOffers(): Boolean {
        // True only when at least one item has an empty offerIds list.
        return _carouselItemsFlow.value.isNotEmpty() && _carouselItemsFlow.value.firstOrNull { it.offerIds.isEmpty() } != null
    }

    fun setCarouselItems(nbaCarouselItems: List<NbaCarousel>) {
        // Items are stored unfiltered; allOffersDismissed is recomputed on the next dismissed-ids
        // change or updateOffersForMBox.
        _carouselItemsFlow.value = nbaCarouselItems
    }

    fun updateOffersForMBox(mBoxName: String, offerIds: List<String>) {
        _carouselItemsFlow.value = _carouselItemsFlow.value.map { item ->
            if (item.mboxTargetName == mBoxName) {
                filterItem(item.copy(offerIds = offerIds))
            } else {
                item
            }
        }
    }

    init {
        // Stored ids arrive as one comma-separated string; each change re-filters the carousel.
        scope.d {
            nbaDataSource.dismissedOfferIds().collect( object: g<String?> {
                override suspend fun emit(value: String?) {
                    // Null gives no ids, while an empty string splits into one empty id.
                    carouselItems = value?.split(",").orEmpty()
                    applyFilterToItems()
                }

            })
        }
    }
}
