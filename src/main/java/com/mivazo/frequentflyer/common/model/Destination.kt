/*
 * Holds one destination with its points cost, route stops, fare availability, groups, tags and
 * display flags, and converts it into an Android Parcel and back. writeToParcel on Destination,
 * FlightInfo and FlightCost each write fields in a fixed order, and the matching nested Creator
 * reads them back in that same order, so both sides must change together. The class also compares
 * the destination's points cost with an AccountSummary balance to give a points gap and a capped
 * progress fraction.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcel
import android.os.Parcelable
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil
import kotlin.math.min

/**
 * Flight model
 */
data class Destination(
    var pinnedId: String?,
    val code: String,
    val airportName: String,
    val city: String,
    val country: String,
    val latitudeDegrees: Double,
    val longitudeDegrees: Double,
    val costInfo: FlightInfo.FlightCost,
    val stops: List<Location>,
    val properties: FlightProperties,
    val availability: List<FlightInfo>,
    val group: Map<String, List<String>>,
    val tags: List<String>,
    val visited: Boolean,
    var pinEnabled: Boolean,
    val priority: DrawPriority,
    val chargeTimestamp: String,
    val isDomesticFlight: Boolean
) : Parcelable {

    /**
     * The constructor value is not kept as a property, so only the constant's name is written to
     * the parcel, and the reader resolves it with valueOf.
     */
    enum class DrawPriority(value: Int) {
        HIGH(1), MEDIUM(2), LOW(3)
    }

    data class FlightInfo(
        val flightClass: FlightProperties.FareType,
        val onewayFlight: FlightCost?,
        val returnFlight: FlightCost?
    ) : Parcelable {

        /**
         * Each nullable cost is preceded by a 1 or 0 marker int, and the Creator reads that marker
         * to decide whether a FlightCost follows, so the sequence fare name, marker, cost, marker,
         * cost must stay aligned.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(flightClass.name)
                if (onewayFlight == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    onewayFlight.writeToParcel(this, flags)
                }
                if (returnFlight == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    returnFlight.writeToParcel(this, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        data class FlightCost(
            val points: Int,
            val charges: Float
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.apply {
                    writeInt(points)
                    writeFloat(charges)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Rounds toward positive infinity, e.g. charges 12.1 gives 13 and 12.0 stays 12.
             */
            fun getCeilCharges() = ceil(charges).toInt()

            class Creator : Parcelable.Creator<FlightCost> {
                override fun createFromParcel(parcel: Parcel) = FlightCost(parcel.readInt(), parcel.readFloat())

                override fun newArray(size: Int) = arrayOfNulls<FlightCost?>(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FlightCost> = Creator()
            }
        }

        class Creator : Parcelable.Creator<FlightInfo> {
            /**
             * valueOf throws if the stored name is not a FareType constant.
             */
            override fun createFromParcel(parcel: Parcel) = FlightInfo(
                FlightProperties.FareType.valueOf(parcel.readString() as String),
                if (parcel.readInt() != 0) FlightCost.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) FlightCost.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int) = arrayOfNulls<FlightInfo?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FlightInfo> = Creator()
        }
    }

    /**
     * Depends only on pinnedId being non-null and ignores pinEnabled.
     */
    fun isPinned() = pinnedId != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(pinnedId)
            writeString(code)
            writeString(airportName)
            writeString(city)
            writeString(country)
            writeDouble(latitudeDegrees)
            writeDouble(longitudeDegrees)
            costInfo.writeToParcel(this, flags)
            // Lists and the map are written as a count followed by entries, and the Creator loops
            // on that count, so an empty list writes just 0.
            writeInt(stops.size)
            for (location in stops) writeSerializable(location)
            properties.writeToParcel(this, flags)
            writeInt(availability.size)
            for (flightInfo in availability) flightInfo.writeToParcel(this, flags)
            // Each entry is a key then its string list, and the reader rebuilds a LinkedHashMap,
            // which keeps keys in the order they were written.
            writeInt(group.size)
            for (key in group.keys) {
                writeString(key)
                writeStringList(group[key])
            }
            writeStringList(tags)
            // Booleans travel as ints, and the reader treats any nonzero value as true.
            writeInt(if (visited) 1 else 0)
            writeInt(if (pinEnabled) 1 else 0)
            writeString(priority.name)
            writeString(chargeTimestamp)
            writeInt(if (isDomesticFlight) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A positive result is the shortfall, e.g. cost 5000 and balance 3200 give 1800, and a
     * negative result is a surplus.
     */
    fun pointsDeltaWith(accountSummary: AccountSummary): Int {
        return costInfo.points - accountSummary.points
    }

    fun progressWith(accountSummary: AccountSummary): Float {
        val points = costInfo.points
        // A zero cost returns 0 instead of dividing by zero.
        if (points == 0) {
            return 0f
        } else {
            // The ratio is capped at 1, e.g. a balance of 6000 against a cost of 5000 gives 1.0,
            // not 1.2. A balance of 1000 against 3000 gives 0.3333333, which FLOOR cuts to 0.33.
            // Building the BigDecimal from the string keeps the float's short decimal form, so the
            // cut does not act on its longer binary expansion.
            val progress = min(accountSummary.points.toFloat() / points, 1f)
            // Limit the progress to 2 digits just before returning it
            return BigDecimal(progress.toString()).setScale(2, RoundingMode.FLOOR).toFloat()
        }
    }

    class Creator : Parcelable.Creator<Destination> {
        override fun createFromParcel(parcel: Parcel): Destination {
            return Destination(
                parcel.readString(),
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readDouble(),
                parcel.readDouble(),
                FlightInfo.FlightCost.CREATOR.createFromParcel(parcel),
                ArrayList<Location>().apply {
                    // The range 1..0 is empty, so a count of 0 yields an empty list.
                    for (i in 1..parcel.readInt()) add(parcel.readSerializable() as Location)
                },
                FlightProperties.CREATOR.createFromParcel(parcel),
                ArrayList<FlightInfo>().apply {
                    for (i in 1..parcel.readInt()) add(FlightInfo.CREATOR.createFromParcel(parcel))
                },
                LinkedHashMap<String, List<String>>().apply {
                    for (i in 1..parcel.readInt()) {
                        // The cast assumes a list was written for every key, which writeToParcel
                        // does.
                        put(parcel.readString() as String, parcel.createStringArrayList() as ArrayList<String>)
                    }
                },
                parcel.createStringArrayList() as ArrayList<String>,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                DrawPriority.valueOf(parcel.readString() as String),
                parcel.readString() as String,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Destination?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Destination> = Creator()
    }
}
