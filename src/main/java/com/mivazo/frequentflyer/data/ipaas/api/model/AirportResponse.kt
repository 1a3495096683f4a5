/*
 * Airport data from the API, mapped to the common Airport model.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.Airport

class AirportResponse(
    val code: String,
    val name: String,
    val country: String?,
    val city: String,
    val latitude: Float,
    val longitude: Float,
    val image: String
)

/**
 * Only country can be null, and it becomes an empty string.
 */
fun AirportResponse.mapToAirport(): Airport {
    return Airport(
        code, name, country ?: "", city, latitude, longitude, image
    )
}
