/*
 * Maps a FlightResponse onto the app's Destination model, using empty strings for missing text and
 * 0.0 for missing coordinates. Group arrays are copied into a map, and each stop is converted with
 * toLocation. Every result is marked unvisited, pin-enabled and high priority, with no
 * availability.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.JsonNull
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.Location

fun FlightResponse.mapToDestination(
    pinnedId: String?,
    flightProperties: FlightProperties
): Destination {
    // JsonNull entries are dropped before each element is read as a string, so a group array
    // ["SYD", null] maps to ["SYD"]. A null groups object leaves the map empty.
    val groups = mutableMapOf<String, List<String>>()
    // Every group key is filled from its own array
    this.groups?.keySet()?.forEach { groupKey ->
        groups[groupKey] = this.groups.getAsJsonArray(groupKey)
            .filterNot { it is JsonNull }
            .map { it.asString }
    }


    // A null via entry is skipped, and a null via list gives no stops.
    return Destination(
        null,
        code = destination?.code ?: "",
        airportName = destination?.name ?: "",
        city = destination?.city ?: "",
        country = destination?.country ?: "",
        latitudeDegrees = destination?.latitude ?: 0.0,
        longitudeDegrees = destination?.longitude ?: 0.0,
        costInfo = Destination.FlightInfo.FlightCost(points, charges),
        stops = via?.mapNotNull { it?.toLocation() } ?: emptyList(),
        properties = flightProperties,
        availability = emptyList(),
        group = groups,
        tags = tags ?: emptyList(),
        visited = false,
        pinEnabled = true,
        priority = Destination.DrawPriority.HIGH,
        chargeTimestamp = chargesTimestamp ?: "",
        isDomesticFlight = this.isDomesticFlight(),
    )
}

/**
 * Applies the same defaults as FlightResponse.Location.mapToLocation, so nulls never reach the app
 * Location.
 */
fun FlightResponse.Location.toLocation(): Location = Location(
    null,
    code = this.code ?: "",
    airportName = this.name ?: "",
    city = this.city ?: "",
    country = this.country ?: "",
    latitudeDegrees = this.latitude ?: 0.0,
    longitudeDegrees = this.longitude ?: 0.0,
)
