/*
 * Builds the dashboard's trip cards from trip history fetched through VaitRepository. buildResults
 * drops reservations whose last arrival is more than 36 hours before currentDate. It then sorts
 * the rest by first departure and maps each one to a ReservationItem.Reservation that holds its
 * chain of port codes. NotAuthenticatedException reaches the caller, and any other failure yields
 * an empty list. currentDate is fixed at construction, so expiry and "not yet arrived" are both
 * judged against the same instant.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.dashboard3.ReservationItem
import com.raltevo.android.vhbuildertools.dashboard3.ReservationItem.Reservation.Flight as Port
import com.raltevo.android.vhbuildertools.dashboard3.ReservationItem.Reservation.Flight.Stopover
import com.raltevo.android.vhbuildertools.dashboard3.DashboardReservations
import com.raltevo.android.vhbuildertools.errors.NotAuthenticatedException
import java.util.Date
import com.raltevo.android.vhbuildertools.vait.VaitRepository
import com.mivazo.frequentflyer.common.model.Itinerary
import com.mivazo.frequentflyer.common.model.Reservation
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * currentDate defaults to the moment of construction; passing a fixed Date makes the filtering
 * repeatable.
 */
class ReservationsTask(
    private val repository: VaitRepository,
    private val currentDate: Date = Date()
) : Callable<DashboardReservations> {

    override fun call(): DashboardReservations {
        return try {
            val tripHistory = repository.getTripHistory().reservations
            DashboardReservations(buildResults(tripHistory))
        } catch(exception: NotAuthenticatedException) {
            // Authentication failures are rethrown rather than swallowed, while every other
            // exception falls through to an empty list.
            throw exception
        } catch (exception: Exception) {
            DashboardReservations(emptyList())
        }
    }

    private fun buildResults(tripHistory: List<Reservation>): List<ReservationItem.Reservation> {
        if (tripHistory.isEmpty()) {
            return emptyList()
        }

        // With a 36-hour cutoff, a trip whose last leg arrived 30 hours ago stays and one that
        // arrived 40 hours ago is removed. Reservations that yield null in buildResult are dropped
        // by mapNotNull.
        return tripHistory.filterNot { isExpired(it, CUTOFF_SECONDS) }
            .sortedWith { reservation1, reservation2 ->
                compareDepartures(reservation1, reservation2)
            }
            .mapNotNull(::buildResult)
    }

    private fun buildResult(reservation: Reservation): ReservationItem.Reservation? {
        // Itineraries are ordered by id, so first and last are the lowest and highest ids, not
        // necessarily the earliest and latest by date. A reservation with no itineraries returns
        // null.
        val sortedPairs = reservation.itineraries.sortedWith(ItineraryIdOrderComparator())
        val first = sortedPairs.firstOrNull() ?: return null
        val last = sortedPairs.lastOrNull() ?: return null

        var ports = routePorts(first)

        // Each later leg adds its departure only when it differs from the previous arrival.
        // Example: A→B then B→C gives [A, B, C], while A→B then D→E gives [A, B, D, E].
        sortedPairs.drop(1).forEach { itinerary ->
            ports = ports.toMutableList().apply {
                // Don't add a duplicate port if previous itinerary arrival port = current departure port
                val lastCode = lastOrNull()?.code
                if (lastCode != null && lastCode != itinerary.departure.port.code) {
                    add(Stopover(itinerary.departure.port.code))
                }
                add(arrivalPort(itinerary))
            }
        }

        return ReservationItem.Reservation(
            destination = arrivalPortName(latestArrivals(sortedPairs)),
            flights = ports,
            fromDate = first.departure.localDateAtPortString() ?: "",
            toDate = last.departure.localDateAtPortString() ?: "",
            isOneWay = reservation.isOneWay(),
            underlyingReservation = reservation
        )
    }

    private fun routePorts(itinerary: Itinerary): List<Port> {
        return listOf(
            Stopover(itinerary.departure.port.code),
            Stopover(itinerary.arrival.port.code))
    }

    private fun arrivalPort(itinerary: Itinerary): Port {
        return Stopover(itinerary.arrival.port.code)
    }

    // find the last segment (there can be multiple) of the first itinerary's journey
    private fun arrivalPortName(itineraries: List<Itinerary>): String {
        val firstJourney =  itineraries.firstOrNull()?.journeyId
        val lastItinerary = itineraries.findLast { it.journeyId == firstJourney }
        // Returns an empty string when the list is empty or when the matching leg has no port
        // name.
        return lastItinerary?.arrival?.port?.name ?: ""
    }

    /**
     * Calculates whether expired passed the specified number of seconds
     * @param reservation Reservation to check
     * @param seconds Number of seconds
     * @return True if expired or no arrival date is known
     */
    private fun isExpired(reservation: Reservation, seconds: Long): Boolean {
        val lastItinerary = reservation.itineraries.sortedWith(ItineraryIdLastComparator()).lastOrNull()
        // Example: an arrival at 10:00 Monday plus 129600 seconds gives 22:00 Tuesday, and the
        // reservation counts as expired only if currentDate is later than that. No itineraries
        // also counts as expired.
        return lastItinerary?.arrival?.dateInCurrentTimezone()?.let { Date(it.time + seconds * 1000) }?.before(currentDate) ?: true
    }

    /**
     * Compares reservations by first departure date
     * @param reservation1 First reservation
     * @param reservation2 Second reservation
     * @return Integer -1 = [reservation1] departs before [reservation2]
     *                  1 = [reservation1] departs at or after [reservation2]
     *                  0 = a departure date is missing
     */
    private fun compareDepartures(reservation1: Reservation, reservation2: Reservation): Int {
        // set these to be sure their ordering is ascending
        val list1 = reservation1.itineraries.sortedWith(ItineraryIdFirstComparator())
        val list2 = reservation2.itineraries.sortedWith(ItineraryIdSecondComparator())
        val reservation1Departure = list1.firstOrNull()?.departure?.dateInCurrentTimezone()
        val reservation2Departure = list2.firstOrNull()?.departure?.dateInCurrentTimezone()

        return if (reservation1Departure != null && reservation2Departure != null) {
            return if (reservation1Departure.before(reservation2Departure)) -1 else 1
        } else {
            0
        }
    }

    /**
     * Finds itineraries that have not arrived yet
     * @param itineraries List of itineraries
     * @return Itineraries arriving after the current date, else the last itinerary
     */
    private fun latestArrivals(itineraries: List<Itinerary>): List<Itinerary> {
        // Example: with legs arriving yesterday and tomorrow, only tomorrow's leg is kept. If
        // every leg has already arrived, only the last leg in id order is kept.
        val latestArrivals = itineraries.filter { it.arrival.dateInCurrentTimezone().after(currentDate) }

        return if (latestArrivals.isEmpty()) {
            itineraries.takeLast(1)
        } else {
            latestArrivals
        }
    }

    companion object {
        const val MAX_ITEMS = 8
        /**
         * 36 hours is 129600 seconds, the grace period after a reservation's last arrival.
         */
        private val CUTOFF_SECONDS = TimeUnit.HOURS.toSeconds(36L)
    }

    /**
     * Orders itineraries by ascending id using compareValues.
     */
    private class ItineraryIdOrderComparator: Comparator<Itinerary> {
        override fun compare(itinerary1: Itinerary, itinerary2: Itinerary): Int {
            return compareValues(itinerary1.id, itinerary2.id)
        }
    }

    /**
     * Uses the same ascending-id ordering as ItineraryIdOrderComparator. compareDepartures and
     * isExpired each use one of these identical comparators.
     */
    private class ItineraryIdFirstComparator: Comparator<Itinerary> {
        override fun compare(itinerary1: Itinerary, itinerary2: Itinerary): Int {
            return compareValues(itinerary1.id, itinerary2.id)
        }
    }

    private class ItineraryIdSecondComparator: Comparator<Itinerary> {
        override fun compare(itinerary1: Itinerary, itinerary2: Itinerary): Int {
            return compareValues(itinerary1.id, itinerary2.id)
        }
    }

    private class ItineraryIdLastComparator: Comparator<Itinerary> {
        override fun compare(itinerary1: Itinerary, itinerary2: Itinerary): Int {
            return compareValues(itinerary1.id, itinerary2.id)
        }
    }

}
