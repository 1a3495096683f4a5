package com.mivazo.frequentflyer.common.model

/**
 * The id is always null because an Airport carries none. Widening Float to Double keeps only Float
 * precision.
 */
fun Airport.mapToLocation(): Location {
    return Location(
        id = null,
        code = this.code,
        name = this.name,
        city = this.city,
        country = this.country,
        latitude = this.latitude.toDouble(),
        longitude = this.longitude.toDouble()
    )
}
