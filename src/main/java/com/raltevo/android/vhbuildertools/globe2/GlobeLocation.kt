/*
 * Place record in the globe JSON. GlobeFlightSerializer fills latitude and longitude from the
 * degrees fields of GlobeData locations.
 */
package com.raltevo.android.vhbuildertools.globe2

import com.google.gson.annotations.SerializedName

data class GlobeLocation(
    @SerializedName("city") private val city: String,
    @SerializedName("code") private val code: String,
    @SerializedName("country") private val country: String,
    @SerializedName("latitude") private val latitude: Double,
    @SerializedName("longitude") private val longitude: Double
)
