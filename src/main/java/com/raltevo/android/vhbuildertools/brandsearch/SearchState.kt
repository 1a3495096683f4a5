package com.raltevo.android.vhbuildertools.brandsearch

import com.mivazo.frequentflyer.common.model.BrandItem

/**
 * Sealed, so a when expression over these states can list every subclass without an else branch,
 * and a new subclass must be handled there. The subclasses are plain classes, so two instances
 * with equal fields are not equal.
 */
sealed class SearchState {

    /**
     * This is to track the UI state when Search pressed from famous merchants, brand list and search
     */
    class BrandSelected(
        val brandItem: BrandItem,
        val position: Int,
        val selected: Boolean
    ) : SearchState()

    /**
     * This is to track the UI state when user types in the search field
     *
     * @property queryString What user types.
     */
    class QueryChanged(val queryString: String) : SearchState()

    /***
     * Using to Track UI state when Search result page loaded.
     *
     * @property searchTerm query User types.
     * @property position which item is selected from famous Merchants/Brand List/Search result page.
     */
    class SearchTermAt(val searchTerm: String, val position: Int) : SearchState()

    /**
     * Using to Track UI state when Search result page open.
     *
     * @property searchTerm query User types.
     * @property brandItem Item user selects.
     * @property position which item is selected from famous Merchants/Brand List/Search result page.
     */

    class SearchQuery(val searchTerm: String, val brandItem: BrandItem, val position: Int) :
        SearchState()
}
