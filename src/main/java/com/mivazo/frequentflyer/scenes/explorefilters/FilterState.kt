/*
 * A closed set of state outcomes: the objects carry no data, and each class carries its values.
 * SearchRequested bundles a location, a passenger count and two flags in one state.
 */
package com.mivazo.frequentflyer.scenes.explorefilters

import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.Location

sealed class FilterState {
    class CountChanged(val count: Int) : FilterState()
    class OriginSelected(val origin: Location) : FilterState()
    class IndexSelected(val index: Int) : FilterState()
    class FareTypeSelected(val fareType: FlightProperties.FareType) : FilterState()
    class SearchRequested(val location: Location, val numberOfPassengers: Int, val isMultiFlight: Boolean, val isBusinessClass: Boolean) :
        FilterState()
    object Cancel : FilterState()
    object Apply : FilterState()
    object Reset : FilterState()
    object Dismiss : FilterState()
}
