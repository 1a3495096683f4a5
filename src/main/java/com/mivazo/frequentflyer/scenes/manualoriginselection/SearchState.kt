/*
 * A search is not started, a typed query, dismissed, or an airport picked by code.
 */
package com.mivazo.frequentflyer.scenes.manualoriginselection

sealed class SearchState {
    object Initial : SearchState()
    class SearchQuery(val searchString: String) : SearchState()
    object Dismissed : SearchState()
    class AirportSelection(val airportCode: String): SearchState()

}
