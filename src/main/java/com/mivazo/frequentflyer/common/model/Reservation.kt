/*
 * Parcelable booking record; helpers classify it by its itineraries, reading only the first one's
 * fare brand.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reservation(
    val recordLocator: String,
    val dateCreated: String,
    val itineraries: List<Itinerary>,
    var passengers: List<Passenger>
) : Parcelable {

    fun isCancelled(): Boolean { return itineraries.isEmpty() }

    fun isOneWay(): Boolean {
        // First departure against last arrival port code: A to B to A gives false, and an empty
        // list compares null with null, so false.
        return itineraries.firstOrNull()?.departure?.port?.code !=
                itineraries.lastOrNull()?.arrival?.port?.code
    }

    fun isDutyTravel(): Boolean {
        return itineraries.firstOrNull()?.fareBrand?.code == Itinerary.FareBrand.DUTY_TRAVEL_CODE
    }

    fun isStaffBooking(): Boolean {
        return itineraries.firstOrNull()?.fareBrand?.code == Itinerary.FareBrand.STAFF_TRAVEL_CODE
    }
}
