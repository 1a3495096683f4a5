/*
 * Pairs an origin Location with a DestinationBrief and a status, and parcels itself by hand, with
 * createFromParcel reading in exactly the order writeToParcel wrote. Its flight properties come
 * from the destination.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcel
import android.os.Parcelable
import com.mivazo.frequentflyer.data.ipaas.api.model.TravelPinData

data class TravelPin(
    val identifier: String,
    val origin: Location,
    val destination: DestinationBrief,
    val status: TravelPinData.Status
) : Parcelable {

    /**
     * Computed from destination on each access and never parcelled separately.
     */
    val properties: FlightProperties get() = destination.properties

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        // The Location travels through Java serialization and is cast back on read.
        parcel.writeSerializable(origin)
        // Written inline, so the reader calls DestinationBrief.CREATOR directly.
        destination.writeToParcel(parcel, flags)
        // The status is stored by enum name; valueOf throws on read if that name is unknown.
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TravelPin> {
        override fun createFromParcel(parcel: Parcel): TravelPin {
            return TravelPin(
                parcel.readString()!!,
                parcel.readSerializable() as Location,
                DestinationBrief.CREATOR.createFromParcel(parcel),
                TravelPinData.Status.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TravelPin?> {
            return arrayOfNulls(size)
        }
    }

}
