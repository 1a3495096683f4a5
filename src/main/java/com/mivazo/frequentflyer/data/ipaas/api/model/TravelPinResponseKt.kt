/*
 * Converts an API travel pin into the domain TravelPin, preferring details from the matching
 * flight and falling back to the pin's own fields; returns null when the pin cannot be shown.
 */
@file:JvmName("TravelPinResponseKt")

package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.TravelPin

fun TravelPinData.mapToTravelPin(): TravelPin? {
    // Origin comes from the matched flight when it resolves, otherwise from the pin's own origin.
    val location =
        flight()?.origin?.mapToLocation()
            ?: origin?.mapToLocation()
    // A missing class returns null before any brief is built.
    val fareType = flightClass?.let {
        when (it) {
            TravelPinData.FlightClass.Economy -> FlightProperties.FareType.ECO
            TravelPinData.FlightClass.Business -> FlightProperties.FareType.BUS
            TravelPinData.FlightClass.Premium -> FlightProperties.FareType.PRE
        }
    } ?: return null
    // If no flight matches or its mapping yields null, the location-only fallback is used, which
    // ignores fareType and lastUpdated.
    val destinationBrief = flight()?.mapToDestinationBrief(
        pinnedId = id,
        projectedGoalDate = "",
        pinnedDate = lastUpdated ?: "",
        properties = FlightProperties(
            passengers = passengers ?: 0,
            oneWay = !(returnFlight ?: false),
            fareType = fareType
        )
    ) ?: unavailableDestinationBrief()
    // Deleted pins are dropped even when fully mappable.
    if (location == null
        || destinationBrief == null
        || status == TravelPinData.Status.DELETED
    ) return null
    // A missing id becomes a fixed text and a missing status counts as ACTIVE.
    return TravelPin(
        identifier = id ?: "api_did_not_return_pin_id",
        origin = location,
        destination = destinationBrief,
        status = status ?: TravelPinData.Status.ACTIVE
    )
}
