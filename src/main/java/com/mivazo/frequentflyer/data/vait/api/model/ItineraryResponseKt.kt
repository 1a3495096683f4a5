/*
 * Converts an ItineraryResponse tree into the common Itinerary model, with one extension function
 * per nested type, and the annotation names the JVM class holding them ItineraryResponseKt.
 * toItinerary calls toAirport for both airports and toCodeAndName for the carriers and equipment.
 * It also calls toCheckInInfo, which in turn calls toCounterDetails for each window, and
 * toFareBrand. Nullable nested objects go through safe calls, so an absent object maps to null
 * rather than to an empty model. Scalar fields pass through unchanged, with no validation or
 * defaults.
 */
@file:JvmName("ItineraryResponseKt")

package com.mivazo.frequentflyer.data.vait.api.model

import com.mivazo.frequentflyer.common.model.Itinerary

fun ItineraryResponse.CodeAndName.toCodeAndName(): Itinerary.CodeAndName {
    return Itinerary.CodeAndName(
        code = code,
        name = name
    )
}

fun ItineraryResponse.FareBrand.toFareBrand(): Itinerary.FareBrand {
    return Itinerary.FareBrand(
        code = code,
        name = name
    )
}

fun ItineraryResponse.CheckInInfo.CounterDetails.toCounterDetails(): Itinerary.CheckInInfo.CounterDetails {
    return Itinerary.CheckInInfo.CounterDetails(
        open = open,
        close = close
    )
}

/**
 * Each counter is converted on its own, so online check-in can be present while counter check-in
 * is null.
 */
fun ItineraryResponse.CheckInInfo.toCheckInInfo(): Itinerary.CheckInInfo {
    return Itinerary.CheckInInfo(
        onlineCheckIn = onlineCheckIn?.toCounterDetails(),
        counterCheckIn = counterCheckIn?.toCounterDetails()
    )
}

/**
 * Date and timezone are copied as raw strings, with no parsing or zone conversion.
 */
fun ItineraryResponse.Airport.toAirport(): Itinerary.Airport {
    return Itinerary.Airport(
        port = port.toCodeAndName(),
        date = date,
        timezone = timezone
    )
}

fun ItineraryResponse.toItinerary(): Itinerary {
    return Itinerary(
        type = type,
        id = id,
        groupId = groupId,
        departure = departure.toAirport(),
        arrival = arrival.toAirport(),
        operatedBy = operatedBy,
        marketingCarrier = marketingCarrier?.toCodeAndName(),
        marketingFlightNumber = marketingFlightNumber,
        operatingCarrier = operatingCarrier?.toCodeAndName(),
        equipment = equipment?.toCodeAndName(),
        actionCode = actionCode,
        checkInInfo = checkInInfo?.toCheckInInfo(),
        flightId = flightId,
        journeyId = journeyId,
        journeyRoute = journeyRoute,
        journeyIsInternational = journeyIsInternational,
        fareBrand = fareBrand?.toFareBrand()
    )
}
