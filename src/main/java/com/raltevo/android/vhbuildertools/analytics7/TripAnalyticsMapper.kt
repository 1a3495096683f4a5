/*
 * Builds pinned-trip analytics maps: one from filter state, one from a FareSearchParams card, and
 * an all-text copy of the card map. In both builders, optional fields are left out when null, and
 * nbaAdditionalMetaData is merged last so it can replace any earlier key.
 */
package com.raltevo.android.vhbuildertools.analytics7

import com.raltevo.android.vhbuildertools.nn.FareSearchParams

object TripAnalyticsMapper {

    /**
     * A null flag or null filter text leaves its key out. The flag is sent as "true" or "false".
     * Empty metadata adds nothing.
     */
    fun buildTripFilters(
        filterApplied: String?,
        pinnedTripsFilterVisible: Boolean?,
        nbaAdditionalMetaData: Map<String, Any?>
    ): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            pinnedTripsFilterVisible?.let {
                put("trip.pinnedTripsFilterVisible", it.toString())
            }
            filterApplied?.let {
                put("trip.filterApplied", it)
            }
            if (nbaAdditionalMetaData.isNotEmpty()) {
                putAll(nbaAdditionalMetaData)
            }
        }
    }

    /**
     * Counts and the rate are sent as text, and infantCount gets a percent sign, so 3 becomes
     * "3%". specialFare and description fill the two filter keys only when non-null.
     */
    fun mapPinnedTripCard(
        pinnedTripCardAnalyticsData: FareSearchParams
    ): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            "trip.origin" to pinnedTripCardAnalyticsData.originCode,
            "trip.destination" to pinnedTripCardAnalyticsData.destinationCode,
            "trip.pointsNeeded" to pinnedTripCardAnalyticsData.adultCount.toString(),
            "trip.pointsTotal" to pinnedTripCardAnalyticsData.childCount.toString(),
            "trip.pointsPercent" to "${pinnedTripCardAnalyticsData.infantCount}%",
            "trip.fare_type" to pinnedTripCardAnalyticsData.faretype,
            "trip.fare_class" to pinnedTripCardAnalyticsData.fareclass,
            "trip.passenger" to pinnedTripCardAnalyticsData.stopCount.toString(),
            "trip.taxes" to pinnedTripCardAnalyticsData.discountRate.toString()
        ).apply {
            pinnedTripCardAnalyticsData.specialFare?.let {
                put("trip.pinnedTripsFilterVisible", it.toString())
            }

            pinnedTripCardAnalyticsData.description?.let {
                put("trip.filterApplied", it)
            }

            if (pinnedTripCardAnalyticsData.nbaAdditionalMetaData.isNotEmpty()) {
                putAll(pinnedTripCardAnalyticsData.nbaAdditionalMetaData)
            }
        }
    }

    /**
     * The pinned trip card's dimensions as an analytics event carries them, every value as text.
     */
    fun toAnalyticsParams(pinnedTripCardAnalyticsData: FareSearchParams): Map<String, String> =
        mapPinnedTripCard(pinnedTripCardAnalyticsData).mapValues { it.value.toString() }

    /**
     * Gives the same result as toAnalyticsParams. toString turns a null value, such as one from
     * metadata, into the text "null".
     */
    fun toDimensions(fareSearchParams: FareSearchParams): Map<String, String> = toAnalyticsParams(fareSearchParams)
}
