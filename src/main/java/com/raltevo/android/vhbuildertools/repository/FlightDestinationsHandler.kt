/*
 * Fetches destinations reachable from a fixed location for the given flight properties and emits
 * each result list paired with that location.
 */
package com.raltevo.android.vhbuildertools.repository

import io.reactivex.ObservableSource
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.data.ipaas.api.model.DestinationsRequest

internal class FlightDestinationsHandler(
    private val repository: DashboardRepository,
    private val location: Location
) : (FlightProperties) -> ObservableSource<Pair<Location, List<Destination>>> {
    /**
     * The request is built from the location's code plus the properties; LocationPairMapper then
     * tags every emitted list with the same Location.
     */
    override fun invoke(flightProperties: FlightProperties): ObservableSource<Pair<Location, List<Destination>>> =
        repository.fetchDestinations(DestinationsRequest(location.code, flightProperties))
            .map(LocationPairMapper(location))
}
