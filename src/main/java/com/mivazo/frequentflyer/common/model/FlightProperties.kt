/*
 * Carries a flight search's passenger count, one-way choice and fare class, and writes them to a
 * Parcel so they can pass between Android components. Each fare class also maps to a display
 * string id and a TravelPinData flight class.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcel
import android.os.Parcelable

import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.mivazo.frequentflyer.data.ipaas.api.model.TravelPinData

data class FlightProperties(
    val passengers: Int,
    val oneWay: Boolean,
    val fareType: FareType
) : Parcelable {
    enum class FareType(val type: String) {
        ECO("ECO"),
        BUS("BUS"),
        PRE("PRE");

        fun getFlightClassDisplayStringId(): Int = when (this) {
            ECO -> StringIds.flight_class_economy
            BUS -> StringIds.flight_class_business
            PRE -> StringIds.flight_class_premium_economy
        }

        fun mapToTravelPinResponseFlightClass(): TravelPinData.FlightClass = when (this) {
            ECO -> TravelPinData.FlightClass.Economy
            BUS -> TravelPinData.FlightClass.Business
            PRE -> TravelPinData.FlightClass.Premium
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written as passengers, then one-way as 1 or 0, then the fare name, and
     * createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(passengers)
        parcel.writeInt(if (oneWay) 1 else 0)
        parcel.writeString(fareType.name)
    }

    class Creator : Parcelable.Creator<FlightProperties> {
        /**
         * valueOf throws if the stored name matches no FareType, and the read string must not be
         * null.
         */
        override fun createFromParcel(parcel: Parcel) =
                FlightProperties(parcel.readInt(), parcel.readInt() != 0, FareType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<FlightProperties>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightProperties> = Creator()
    }
}
