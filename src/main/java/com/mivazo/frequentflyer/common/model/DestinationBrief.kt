/*
 * Carries one destination's details across Android Parcels. writeToParcel writes every field in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so any added,
 * removed or reordered field must change both methods together. The stops list travels as a count
 * followed by each Location as a Serializable. properties hands off to FlightProperties' own
 * parcel code at its place in the sequence.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcel
import android.os.Parcelable

data class DestinationBrief(
    val pinnedId: String?,
    val code: String,
    val airportName: String,
    val city: String,
    val country: String,
    val latitude: Double,
    val longitude: Double,
    val points: Int,
    val charges: Float,
    val stops: List<Location>,
    val properties: FlightProperties,
    val projectGoalDate: String,
    val pinnedDate: String,
    val chargeTimestamp: String,
    val isDomesticFlight: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DestinationBrief> {
        override fun createFromParcel(parcel: Parcel): DestinationBrief {
            val pinnedId = parcel.readString()
            // Every string except pinnedId is asserted non-null, so a parcel holding null in one
            // of these slots throws NullPointerException here.
            val code = parcel.readString()!!
            val airportName = parcel.readString()!!
            val city = parcel.readString()!!
            val country = parcel.readString()!!
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val points = parcel.readInt()
            val charges = parcel.readFloat()
            // The count written ahead of the stops says how many Serializable entries follow; a
            // count of 0 leaves the list empty and reads nothing more for stops.
            val stopsSize = parcel.readInt()
            val stops = mutableListOf<Location>()
            repeat(stopsSize) {
                stops.add(parcel.readSerializable() as Location)
            }
            // FlightProperties is read from the same parcel at this point, matching where
            // writeToParcel calls properties.writeToParcel between the stops and the date strings.
            val properties = FlightProperties.CREATOR.createFromParcel(parcel)
            val projectDate = parcel.readString()!!
            val pinnedDate = parcel.readString()!!
            val chargeTimestamp = parcel.readString()!!
            // Any nonzero int reads as true; writeToParcel only ever writes 1 or 0.
            val isDomesticFlight = parcel.readInt() != 0
            return DestinationBrief(
                pinnedId, code, airportName, city, country, latitude, longitude, points, charges, stops, properties,
                projectDate, pinnedDate, chargeTimestamp, isDomesticFlight
            )
        }

        override fun newArray(size: Int): Array<DestinationBrief?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(pinnedId)
            writeString(code)
            writeString(airportName)
            writeString(city)
            writeString(country)
            writeDouble(latitude)
            writeDouble(longitude)
            writeInt(points)
            writeFloat(charges)
            writeInt(stops.size)
            stops.forEach {
                writeSerializable(it)
            }
            properties.writeToParcel(parcel, flags)
            writeString(projectGoalDate)
            writeString(pinnedDate)
            writeString(chargeTimestamp)
            writeInt(if (isDomesticFlight) 1 else 0)
        }
    }
}
