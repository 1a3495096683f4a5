package com.raltevo.android.vhbuildertools.mn

import android.location.Location
import com.mivazo.frequentflyer.common.model.Airport

/**
 * Picks the airport of the list that serves as origin for a device location.
 */
interface AirportFinder {
    fun findNearestAirport(currentLocation: Location, airports: List<Airport>): Airport
}
