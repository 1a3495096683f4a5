/*
 * Holds one reservation as received; toReservation turns a null itinerary into an empty list.
 */
package com.mivazo.frequentflyer.data.vait.api.model

class ReservationResponse(
   val recordLocator: String,
   val dateCreated: String,
   val itinerary: List<ItineraryResponse>?,
   val passengers: List<PassengerResponse>
)
