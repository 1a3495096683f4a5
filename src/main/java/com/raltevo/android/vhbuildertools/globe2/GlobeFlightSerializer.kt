/*
 * Converts GlobeData into a JSON string for the globe view and extracts the clicked item from a
 * web view title.
 */
package com.raltevo.android.vhbuildertools.globe2

import com.google.gson.Gson
import com.mivazo.frequentflyer.scenes.globe.model.GlobeData

class GlobeFlightSerializer(
    private val gson: Gson
) {
    /**
     * A title starting with "OnItemClicked" returns its text after the last comma, e.g.
     * "OnItemClicked,x,SYD" gives "SYD". A title with no comma returns whole, and other titles
     * return null.
     */
    fun parseClickedItem(webViewTitle: String): String? {
        return if (webViewTitle.startsWith("OnItemClicked")) {
            webViewTitle.split(",").lastOrNull()
        } else null
    }

    fun serializeGlobeData(globeData: GlobeData): String {
        with(globeData) {
            val originLocation = GlobeLocation(
                origin.city,
                origin.code,
                origin.country,
                origin.latitudeDegrees,
                origin.longitudeDegrees
            )
            // Each destination becomes a route that reuses the one originLocation instance, with
            // points taken from its costInfo.
            val flightRoutes = destinations.map {
                GlobeFlightRoute(
                    GlobeLocation(it.city, it.code, it.country, it.latitudeDegrees, it.longitudeDegrees),
                    originLocation,
                    it.costInfo.points
                )
            }
            return gson.toJson(GlobeFlightData(flightRoutes, originLocation))
        }
    }

    companion object
}
