/*
 * Top-level Gson payload pairing the shared origin with the full list of routes under "flights".
 */
package com.raltevo.android.vhbuildertools.globe2

import com.google.gson.annotations.SerializedName

data class GlobeFlightData(
    @SerializedName("flights") private val flightRoutes: List<GlobeFlightRoute>,
    @SerializedName("origin") private val origin: GlobeLocation
)
