package com.mivazo.frequentflyer.data.vait.api.model

import com.mivazo.frequentflyer.common.model.Reservation

// Reservation
fun ReservationResponse.toReservation() = Reservation(
  recordLocator = this.recordLocator,
  dateCreated = this.dateCreated,
  itineraries = this.itinerary?.map { it.toItinerary() } ?: emptyList(),
  passengers = this.passengers.map { it.mapToPassenger() }
)
