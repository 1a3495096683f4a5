package com.raltevo.android.vhbuildertools.time

/** The date-time type that the app's models and clocks use. */
typealias DateProvider = java.time.LocalDateTime
