/*
 * Picks the airport closest to a given location by straight-line distance, comparing each
 * airport's coordinates with Location.distanceTo in metres.
 */
package com.raltevo.android.vhbuildertools.mn

import android.location.Location
import com.mivazo.frequentflyer.common.model.Airport

class NearestAirportFinder : AirportFinder {
    override fun findNearestAirport(currentLocation: Location, airports: List<Airport>): Airport {
        var origin: Airport? = null
        var nearestDistance = 0f
        for (airport in airports) {
            val distanceBetween = currentLocation.distanceTo(
                Location("").apply {
                    this.latitude = airport.latitude.toDouble()
                    this.longitude = airport.longitude.toDouble()
                }
            )
            // The first airport is always taken, and because the test is <= a later airport at an
            // equal distance replaces an earlier one.
            if (origin == null || distanceBetween <= nearestDistance) {
                origin = airport
                nearestDistance = distanceBetween
            }
        }
        // An empty list leaves origin null, so the call throws.
        return (origin ?: throw UninitializedPropertyAccessException("lateinit property origin has not been initialized"))

    }
}
