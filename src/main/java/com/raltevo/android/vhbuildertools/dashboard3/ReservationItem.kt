/*
 * Models the dashboard's reservation slot as empty, unavailable, or a reservation with display
 * strings, its flights and the underlying model object. Empty and Unavailable are single objects,
 * while Reservation and its Stopover flights compare by value.
 */
package com.raltevo.android.vhbuildertools.dashboard3

sealed class ReservationItem {
    object Empty : ReservationItem()

    object Unavailable : ReservationItem()

    class Reservation(
        val destination: String,
        val flights: List<Flight>,
        val fromDate: String,
        val toDate: String,
        val isOneWay: Boolean,
        val underlyingReservation: com.mivazo.frequentflyer.common.model.Reservation
    ) : ReservationItem() {

        /**
         * Subclasses hand a code to this constructor and also expose it through the abstract code
         * property; Stopover passes the same value to both.
         */
        sealed class Flight(private val rawCode: String?) {
            abstract val code: String?

            class Stopover(override val code: String?) : Flight(code) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Stopover) return false
                    return code == other.code
                }

                override fun hashCode(): Int {
                    // code is nullable; Kotlin's hashCode on a null reference returns 0, so a
                    // Stopover without a code hashes to 0 and equals any other Stopover without
                    // one.
                    return code.hashCode()
                }

                override fun toString(): String {
                    return "Stopover(code=$code)"
                }


            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Reservation) return false
            if (destination != other.destination) return false
            // List equality is order-sensitive and uses each Flight's equals.
            if (flights != other.flights) return false
            if (fromDate != other.fromDate) return false
            if (toDate != other.toDate) return false
            if (isOneWay != other.isOneWay) return false
            // The underlying model's own equals decides the last step, so two reservations with
            // identical display fields still differ when their models differ.
            return underlyingReservation == other.underlyingReservation
        }

        override fun hashCode(): Int {
            var result = destination.hashCode()
            result = 31 * result + flights.hashCode()
            result = 31 * result + fromDate.hashCode()
            result = 31 * result + toDate.hashCode()
            result = 31 * result + isOneWay.hashCode()
            result = 31 * result + underlyingReservation.hashCode()
            return result
        }

        override fun toString(): String {
            return "Reservation(destination=$destination, flights=$flights, fromDate=$fromDate, toDate=$toDate, isOneWay=$isOneWay, underlyingReservation=$underlyingReservation)"
        }


    }
}
