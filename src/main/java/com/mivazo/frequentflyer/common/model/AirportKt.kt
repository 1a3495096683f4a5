/*
 * Converts an Airport into a Location, widening the float coordinates to Double and leaving
 * pinnedId null.
 */
package com.mivazo.frequentflyer.common.model

fun Airport.mapToLocation(): Location {
    return Location(
        pinnedId = null,
        code = this.code,
        airportName = this.name,
        city = this.city,
        country = this.country,
        latitudeDegrees = this.latitude.toDouble(),
        longitudeDegrees = this.longitude.toDouble()
    )
}
