package com.raltevo.android.vhbuildertools.dashboard3

/**
 * The member's upcoming reservations that the dashboard shows, soonest departure first.
 */
data class DashboardReservations(
    val reservations: List<ReservationItem.Reservation>
)
