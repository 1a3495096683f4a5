/*
 * Reservation list payload, with the count reported apart from the list.
 */
package com.mivazo.frequentflyer.data.vait.api.model

class ReservationsResponse(
   val count: Int,
   val reservations: List<ReservationResponse>?
)
