/*
 * Describes one saved travel pin from the API: passenger count, trip direction, cabin class,
 * endpoints, status and a list of candidate flights. flight() picks the candidate that matches
 * both the pin's class and its trip direction. unavailableDestinationBrief() builds a destination
 * summary from the destination location alone. mapToTravelPin uses it as the fallback when no
 * flight brief can be made.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.DestinationBrief
import com.mivazo.frequentflyer.common.model.FlightProperties

data class TravelPinData(
    val id: String?,
    val passengers: Int?,
    val returnFlight: Boolean?,
    val flightClass: FlightClass?,
    val origin: FlightResponse.Location?,
    val destination: FlightResponse.Location?,
    val lastUpdated: String?,
    private val flights: List<FlightResponse>,
    val status: Status?,
) {
    enum class FlightClass(val flightClass: String) {
        Economy("ECONOMY"),
        Business("BUSINESS"),
        Premium("PREMIUM")
    }

    enum class Status(val value: String) {
        ACTIVE("ACTIVE"),
        INACTIVE("INACTIVE"),
        DELETED("DELETED")
    }

    /**
     * Yields the flightType text a candidate must carry: true gives "return", false gives
     * "oneway".
     */
    private fun flightTypeFor(returnFlight: Boolean): String {
        return if (returnFlight) "return" else "oneway"
    }

    /**
     * Returns null without searching when class or direction is missing; otherwise gives the first
     * flight whose class and type both match, e.g. Business with returnFlight false matches a
     * Business "oneway" entry.
     */
    fun flight(): FlightResponse? {
        if (flightClass == null || returnFlight == null)
            return null
        return flights.firstOrNull { flightResponse ->
            flightResponse.flightClass == flightClass
                    && flightResponse.flightType == flightTypeFor(returnFlight)
        }
    }

    /**
     * Only the location fields come from the destination, and the remaining numeric, list and
     * string arguments are zero or empty. Fare type is always ECO whatever flightClass holds. A
     * null passenger count becomes 0 and a null returnFlight gives oneWay true.
     */
    fun unavailableDestinationBrief(): DestinationBrief? {
        return destination?.mapToLocation()?.let {
            DestinationBrief(
                id,
                it.code,
                it.airportName,
                it.city,
                it.country,
                it.latitudeDegrees,
                it.longitudeDegrees,
                0,
                0f,
                emptyList(),
                FlightProperties(
                    passengers = passengers ?: 0,
                    oneWay = !(returnFlight ?: false),
                    fareType = FlightProperties.FareType.ECO,
                ),
                "",
                "",
                "",
                true
            )
        }
    }
}
