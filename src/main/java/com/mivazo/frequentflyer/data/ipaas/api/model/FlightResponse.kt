/*
 * Models one flight offer read from JSON (the Kotlin keyword return is mapped onto isReturn) and
 * converts it into app models. Location converts a single endpoint. mapToDestinationBrief first
 * builds a full Destination through the mapToDestination extension, then copies its fields into a
 * DestinationBrief along with the pin and date values the caller passes in.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.DestinationBrief
import com.mivazo.frequentflyer.common.model.FlightProperties

class FlightResponse(
    val origin: Location?,
    val destination: Location?,
    val via: List<Location?>? = emptyList(),
    val groups: JsonObject?,
    val tags: List<String>?,
    val flightClass: TravelPinData.FlightClass,
    val flightType: String,
    val points: Int,
    val charges: Float,
    val pax: Int,
    val currency: String,
    val chargesTimestamp: String?,
    @SerializedName("return") val isReturn: Boolean,
) {

    class Location(
        val code: String?,
        val name: String?,
        val country: String?,
        val city: String?,
        val latitude: Double?,
        val longitude: Double?,
        val image: String?
    ) {
        /**
         * Null text fields become empty strings and missing coordinates become 0.0, so the
         * resulting Location never holds nulls for these fields.
         */
        fun mapToLocation(): com.mivazo.frequentflyer.common.model.Location {
            return com.mivazo.frequentflyer.common.model.Location(
                null,
                code = code ?: "",
                airportName = name ?: "",
                city = city ?: "",
                country = country ?: "",
                latitudeDegrees = latitude ?: 0.0,
                longitudeDegrees = longitude ?: 0.0,
            )
        }
    }

    /**
     * True only when both the origin and destination countries equal "Australia", ignoring case. A
     * missing endpoint or country is read as an empty string, so an origin of "australia" with a
     * null destination country gives false.
     */
    fun isDomesticFlight(): Boolean {
        return (origin?.country ?: "").equals("Australia", true)
                && (destination?.country ?: "").equals("Australia", true)
    }

    fun mapToDestinationBrief(
        pinnedId: String?,
        projectedGoalDate: String,
        pinnedDate: String,
        properties: FlightProperties
    ) : DestinationBrief {
        // Reusing the Destination mapping keeps the brief's cost, stops and domestic flag
        // identical to those of a full Destination built from the same response.
        val item = mapToDestination(pinnedId, properties)
        return DestinationBrief(
            pinnedId = pinnedId,
            code = item.code,
            airportName = item.airportName,
            city = item.city,
            country = item.country,
            latitude = item.latitudeDegrees,
            longitude = item.longitudeDegrees,
            points = item.costInfo.points,
            charges = item.costInfo.charges,
            stops = item.stops,
            properties = properties,
            projectGoalDate = projectedGoalDate,
            pinnedDate = pinnedDate,
            chargeTimestamp = chargesTimestamp ?: "",
            isDomesticFlight = item.isDomesticFlight,
        )
    }
}
