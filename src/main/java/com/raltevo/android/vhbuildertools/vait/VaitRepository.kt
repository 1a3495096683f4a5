package com.raltevo.android.vhbuildertools.vait

import com.mivazo.frequentflyer.common.model.Reservations
import com.raltevo.android.vhbuildertools.reservationapi.ReservationService

/**
 * The member's bookings from the trips service: [ReservationService] under the names that the
 * booking and trip screens call.
 */
interface VaitRepository : ReservationService {
    fun fetchBooking(referenceNumber: String, surname: String): Reservations =
        fetchReservations(referenceNumber, surname)

    fun getTripHistory(): Reservations = reservations
}
