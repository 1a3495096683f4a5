/*
 * Fetches a booking by reference number and surname and returns the first reservation only if it
 * passes a fixed sequence of checks. Each failing check throws its own `BookingException`, which
 * carries the reservation.
 */
package com.raltevo.android.vhbuildertools.injection.booking

import com.raltevo.android.vhbuildertools.mp.BookingException
import com.raltevo.android.vhbuildertools.vait.VaitRepository
import com.mivazo.frequentflyer.common.model.Reservation
import java.util.Date
import java.util.concurrent.Callable

internal class ReservationLoader(
    private val vaitRepository: VaitRepository,
    private val referenceNumber: String,
    private val surname: String
) : Callable<Reservation> {

    override fun call(): Reservation {
        val reservationDTO = vaitRepository.fetchBooking(referenceNumber, surname)
        // An empty reservations list is reported as `UnknownReservation`.
        val reservation = reservationDTO.reservations.firstOrNull() ?: throw BookingException.UnknownReservation()

        // Ten or more passengers triggers `PartialReservation`.
        if (reservation.passengers.size > 9) {
            throw BookingException.PartialReservation(reservation)
        }

        // The check uses the last itinerary's arrival. With no itineraries or no arrival, the
        // expiry check is skipped.
        val endDateTime = reservation.itineraries.lastOrNull()?.arrival?.dateInCurrentTimezone()
        if (endDateTime != null && endDateTime.before(Date())) {
            throw BookingException.ExpiredReservation(reservation)
        }

        // The order of these checks decides which exception wins, so a reservation that is both
        // cancelled and a staff booking reports `CancelledReservation`.
        if (reservation.isCancelled()) throw BookingException.CancelledReservation(reservation)
        if (reservation.isStaffBooking()) throw BookingException.ConflictingReservation(reservation)
        if (reservation.isDutyTravel()) throw BookingException.ModifiedReservation(reservation)

        return reservation
    }
}
