package com.raltevo.android.vhbuildertools.destination

/** The trip that a destination promotion or message shows: its route, points delta and share. */
data class PromoData(
    val origin: String,
    val destination: String,
    val delta: String,
    val pointsPercent: String
)
