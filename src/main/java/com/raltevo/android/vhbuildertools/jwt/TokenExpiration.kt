package com.raltevo.android.vhbuildertools.jwt

import com.raltevo.android.vhbuildertools.px.c
import com.raltevo.android.vhbuildertools.px.h
import com.raltevo.android.vhbuildertools.px.r
import java.util.Date

// Converts the date-time, taken in the system default zone, to a Date.
fun h.toExpirationDate(): Date = c.a(
    this.s(r.x())
        .z()
)
