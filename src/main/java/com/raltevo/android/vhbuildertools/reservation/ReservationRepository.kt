package com.raltevo.android.vhbuildertools.reservation

import com.raltevo.android.vhbuildertools.vait.VaitRepository

/** The member's bookings as the dependency graph hands them to the dashboard. */
interface ReservationRepository : VaitRepository
