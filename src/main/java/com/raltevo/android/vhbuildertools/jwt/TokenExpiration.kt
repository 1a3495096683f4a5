package com.raltevo.android.vhbuildertools.jwt

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

// Converts the date-time, taken in the system default zone, to a Date.
fun LocalDateTime.toExpirationDate(): Date = Date.from(
    this.atZone(ZoneId.systemDefault())
        .toInstant()
)
