/*
 * Exceptions for reservation outcomes, which callers can match exhaustively because the class is
 * sealed. Five subclasses carry the Reservation they concern, and NoReservation,
 * UnknownReservation and EmptyReservation carry none. The two computed properties pick that
 * reservation out by subtype, so they return null for the three subclasses that hold no
 * reservation.
 */
package com.raltevo.android.vhbuildertools.mp

import com.mivazo.frequentflyer.common.model.Reservation

sealed class BookingException : Exception() {

    class PartialReservation(val reservation: Reservation) : BookingException()

    class ModifiedReservation(val reservation: Reservation) : BookingException()

    class CancelledReservation(val reservation: Reservation) : BookingException()

    class ExpiredReservation(val reservation: Reservation) : BookingException()

    class NoReservation : BookingException()

    class UnknownReservation : BookingException()

    class ConflictingReservation(val reservation: Reservation) : BookingException()

    /**
     * Reads the fare brand code of the first itinerary only. It yields null when there is no
     * reservation, no itineraries, or no fare brand.
     */
    val fareBrandCode: String? get() = when(this) {
        is PartialReservation -> this.reservation
        is ModifiedReservation -> this.reservation
        is CancelledReservation -> this.reservation
        is ExpiredReservation -> this.reservation
        is ConflictingReservation -> this.reservation
        else -> null
    }?.itineraries?.firstOrNull()?.fareBrand?.code

    /**
     * Counts the reservation's passengers, so a ConflictingReservation with three passengers gives
     * 3, while UnknownReservation gives null.
     */
    val passengerCount: Int? get() = when(this) {
        is PartialReservation -> this.reservation
        is ModifiedReservation -> this.reservation
        is CancelledReservation -> this.reservation
        is ExpiredReservation -> this.reservation
        is ConflictingReservation -> this.reservation
        else -> null
    }?.passengers?.size

    class EmptyReservation : BookingException()

}
