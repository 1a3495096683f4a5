/*
 * Maps the payload to Reservations; a null reservation list becomes empty and count is kept.
 */
package com.mivazo.frequentflyer.data.vait.api.model

import com.mivazo.frequentflyer.common.model.Reservations

fun ReservationsResponse.toReservations() = Reservations(
  count = this.count,
  reservations = this.reservations?.map { it.toReservation() } ?: emptyList()
)
