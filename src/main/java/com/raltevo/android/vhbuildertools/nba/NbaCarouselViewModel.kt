/*
 * Holds carousel items in a StateFlow and flags each item whose offer ids have all been dismissed.
 * On construction it collects the comma-separated dismissed ids from the store on the main
 * dispatcher and re-flags every item on each emission. saveOffers and clearOffers only write to
 * the store, so any refresh comes through that collection.
 */
package com.raltevo.android.vhbuildertools.nba

import com.raltevo.android.vhbuildertools.gm.DismissedOffersStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NbaCarouselViewModel(private val nbaDataSource: DismissedOffersStore) {
    private val scope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))
    private val _carouselItemsFlow = MutableStateFlow<List<NBACarousel>>(emptyList())

    val carouselItemsFlow: StateFlow<List<NBACarousel>> = _carouselItemsFlow

    /**
     * Dismissed ids from the latest store emission; empty until the first one.
     */
    private var carouselItems: List<String> = emptyList()

    private fun filterItem(item: NBACarousel): NBACarousel {
        return if (item.offerIds.isNotEmpty()) {
            // Example: offerIds [a, b] with dismissed [a, b, c] gives true, with dismissed [a]
            // gives false; items without offer ids keep their flag.
            item.copy(isAllOffersDismissed = carouselItems.containsAll(item.offerIds))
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
        nbaDataSource.dismissOffers(offerIds)
    }

    fun getAvailableOffers(mBoxName: String): List<String> {
        // Example: ids [a, b, c] with [b] dismissed give [a, c]; an unknown mBox gives an empty
        // list.
        return findItemByMBox(mBoxName)?.offerIds.orEmpty().toMutableList().apply { removeAll(carouselItems) }
    }

    fun findItemByMBox(mBoxName: String): NBACarousel? {
        return _carouselItemsFlow.value.firstOrNull { it.mboxTargetName == mBoxName }
    }

    fun hasAnyOffers(): Boolean {
        // True only when at least one item has a non-empty offerIds list.
        return _carouselItemsFlow.value.isNotEmpty() && _carouselItemsFlow.value.firstOrNull { it.offerIds.isNotEmpty() } != null
    }

    fun setCarouselItems(nbaCarouselItems: List<NBACarousel>) {
        // Items are stored as given; their flags are only recomputed on the next store emission.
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
        scope.launch {
            nbaDataSource.getDismissedOffers().collect( object: FlowCollector<String?> {
                override suspend fun emit(value: String?) {
                    // A null value gives no ids, while an empty string gives one empty-string id.
                    carouselItems = value?.split(",").orEmpty()
                    applyFilterToItems()
                }

            })
        }
    }
}
