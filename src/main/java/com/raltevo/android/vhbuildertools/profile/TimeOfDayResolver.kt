package com.raltevo.android.vhbuildertools.profile

import java.time.LocalTime

/**
 * Determine the time of day based on current time.
 *
 * 12AM to 12PM -> Morning
 * 12PM to 6PM -> Afternoon
 * 6PM to 12Am -> Evening
 */
fun fromTime(currentTime: LocalTime): TimeOfDay = when {
    // isBefore is strict: midnight is Morning, 12:00 is Afternoon, and 18:00 is Evening.
    currentTime.isBefore(LocalTime.of(12, 0)) -> TimeOfDay.Morning
    currentTime.isBefore(LocalTime.of(18, 0)) -> TimeOfDay.Afternoon
    else -> TimeOfDay.Evening
}
