/*
 * Acts as an Rx success callback: given a list of airports, it stores the one nearest the captured
 * location as the view model's origin.
 */
package com.raltevo.android.vhbuildertools.home

import android.location.Location
import com.mivazo.frequentflyer.common.model.Airport
import com.mivazo.frequentflyer.common.model.mapToLocation

internal class AirportListHandler(
    private val viewModel: PinnedTripsViewModel,
    private val location: Location
) : (List<Airport>) -> Unit {
    override fun invoke(p1: List<Airport>) {
        // The nearest airport is converted with mapToLocation before saveOrigin receives it with
        // the flag true.
        val suggestion = viewModel.originCalculator.findNearestAirport(location, p1).mapToLocation()
        viewModel.saveOrigin(suggestion, true)
    }
}
