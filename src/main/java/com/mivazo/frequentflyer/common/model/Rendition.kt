package com.mivazo.frequentflyer.common.model

import kotlin.math.abs

/**
 * Renditions = [
 *      imageSet=[200:https://s7.dmcdn,300:https://s7.dmc,400:https://s7.dm,600:https://s7.dmc,850:https://s7.dmcdn],
 *      imageDefault=https://s7.dmcdn.net/v/Tx1JQ1g5_AuKSOvM1/x1080
 *  ]
 */
data class Rendition(
    val imageSet: Map<String, String>,
    val imageDefault: String,
) {

    /**
     * This function is to be used to fetch the image url with the closest value based on available
     * renditions to the view width in pixels.
     *
     * Example1:
     * Image View Width : 292
     *
     * REnditions = [
     *  imageSet=[
     *      200:https://s7.dmcdn,
     *      300:https://s7.dmc,
     *      400:https://s7.dm,
     *      600:https://s7.dmc,
     *      850:https://s7.dmcdn
     *  ],
     *  imageDefault=https://s7.dmcdn.net/v/Tx1JQ1g5_AuKSOvM1/x1080
     * ]
     *
     * Here we are choosing the rendition image for value 300.
     *
     * Example 2:
     * Image View Width : 1800
     *
     * REnditions = [
     *  imageSet=[
     *      200:https://s7.dmcdn,
     *      300:https://s7.dmc,
     *      400:https://s7.dm,
     *      600:https://s7.dmc,
     *      850:https://s7.dmcdn
     *  ],
     *  imageDefault=https://s7.dmcdn.net/v/Tx1JQ1g5_AuKSOvM1/x1080
     * ]
     *
     * Here we are choosing the rendition image for value 850.
     *
     * In the case where the image set is empty, the function returns the url for the default image.
     *
     * Example 3:
     * Image View Width : 200px
     *
     * REnditions = [
     *  imageSet=[
     *      200:https://s7.dmc,
     *      300:https://s7.dmc,
     *      400:https://s7.dm,
     *      600:https://s7.dmc,
     *      850:https://s7.dmc
     *  ],
     *  imageDefault=https://s7.dmcdn.net/v/Tx1JQ1g5_AuKSOvM1/x1080
     * ]
     *
     * Here we are choosing the rendition image for value 200.
     */
    fun getClosestSizeImageUrl(viewWidthInPixels: Int): String {
        var closestMatch = Float.MAX_VALUE
        var finalImageUrl = ""
        // isFirst makes sure some entry's URL is picked even if no later distance comparison
        // succeeds.
        var isFirst = true
        // Entries are visited in the map's own iteration order, so the result depends on how
        // imageSet was built.
        imageSet.forEach { (key, value) ->
            // The first entry is the starting candidate
            if (isFirst) finalImageUrl = value
            isFirst = false
            // Keys must be numeric strings; a non-numeric key makes toFloat throw
            // NumberFormatException. For width 292 and key "300", the distance is 8.0.
            val match = abs(viewWidthInPixels - key.toFloat())
            if (match <= closestMatch) {
                finalImageUrl = value
                closestMatch = match
            }
        }
        // An empty imageSet, or a chosen entry with an empty URL, falls back to imageDefault.
        return if (finalImageUrl.isNotEmpty()) finalImageUrl else imageDefault
    }
}
