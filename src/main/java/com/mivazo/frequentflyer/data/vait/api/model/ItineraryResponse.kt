/*
 * Holds one itinerary segment as read from the API. Only id, departure and arrival are
 * non-nullable, and the nested types hold plain values with no logic. The extension functions in
 * ItineraryResponseKt copy each nested type into the matching Itinerary model.
 */
package com.mivazo.frequentflyer.data.vait.api.model

class ItineraryResponse(
    val type: String?,
    val id: Int,
    val groupId: String?,
    val departure: Airport,
    val arrival: Airport,
    val operatedBy: String?,
    val marketingCarrier: CodeAndName?,
    val marketingFlightNumber: String?,
    val operatingCarrier: CodeAndName?,
    val equipment: CodeAndName?,
    val actionCode: String?,
    val checkInInfo: CheckInInfo?,
    val flightId: String?,
    val journeyId: String?,
    val journeyRoute: String?,
    val journeyIsInternational: Boolean?,
    val fareBrand: FareBrand?,
) {
    /**
     * All three fields are non-nullable, so toAirport converts port without a safe call.
     */
    class Airport(
        val port: CodeAndName,
        val date: String,
        val timezone: String
    )

    class CheckInInfo(
        val onlineCheckIn: CounterDetails?,
        val counterCheckIn: CounterDetails?
    ) {
        /**
         * Either bound may be null independently; the values are copied unchanged and are never
         * range-checked.
         */
        class CounterDetails(
            val open: Int?,
            val close: Int?
        )
    }

    class CodeAndName(
        val code: String?,
        val name: String?
    )

    class FareBrand(
        val code: String,
        val name: String
    )
}
