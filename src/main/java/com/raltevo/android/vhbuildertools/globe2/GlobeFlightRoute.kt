/*
 * One route in the globe JSON: destination, origin and an integer points value, with keys set by
 * SerializedName.
 */
package com.raltevo.android.vhbuildertools.globe2

import com.google.gson.annotations.SerializedName

data class GlobeFlightRoute(
    @SerializedName("destination") private val destination: GlobeLocation,
    @SerializedName("origin") private val origin: GlobeLocation,
    @SerializedName("points") private val points: Int
)
