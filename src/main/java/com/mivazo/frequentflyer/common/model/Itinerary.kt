/*
 * Parcelable model of one flight segment: its departure and arrival airports, carriers, equipment,
 * check-in windows, journey details and fare brand. The nested types hold code/name pairs, the
 * fare brand, online and counter check-in open/close values, and each airport's raw date string
 * with its timezone. An airport gives two views of that date: an uppercased ddMM label and a
 * parsed date.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcelable
import com.raltevo.android.vhbuildertools.datetime.AppTimeZone
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.formatZonedDateTime
import com.raltevo.android.vhbuildertools.datetime.parseDate
import com.raltevo.android.vhbuildertools.datetime.parseZonedDateTime
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so each nested type
 * used as a property must also be Parcelable.
 */
@Parcelize
data class Itinerary(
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
    val fareBrand: FareBrand?
) : Parcelable {

    @Parcelize
    data class CodeAndName(
        val code: String?,
        val name: String?
    ) : Parcelable

    @Parcelize
    data class FareBrand(
        val code: String,
        val name: String
    ) : Parcelable {
        companion object {
            const val DUTY_TRAVEL_CODE = "DT"
            const val STAFF_TRAVEL_CODE = "ST"
        }
    }

    @Parcelize
    data class CheckInInfo(
        val onlineCheckIn: CounterDetails?,
        val counterCheckIn: CounterDetails?
    ) : Parcelable {

        @Parcelize
        data class CounterDetails(
            val open: Int?,
            val close: Int?
        ) : Parcelable
    }

    @Parcelize
    data class Airport(
        val port: CodeAndName,
        val date: String,
        val timezone: String
    ) : Parcelable {

        // Replaces the trailing UTC offset of the date with "00:00" before parsing it as UTC
        fun localDateAtPortString() =
            date
                .dropLast(5)
                .let { "${it}00:00" }
                .parseZonedDateTime(DateFormat.API, AppTimeZone.UTC)
                .formatZonedDateTime(DateFormat.ddMM, true)
                .uppercase(Locale.getDefault())

        /**
         * Parses the date string as received, without the offset rewrite used in
         * localDateAtPortString.
         */
        fun dateInCurrentTimezone() = date.parseDate(DateFormat.API)
    }
}
