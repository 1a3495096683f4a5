/*
 * Holds one merchant offer as plain strings and derives display values from them: a category
 * label, a description fallback, a special-offer flag and validity dates read as UK time. The
 * start date becomes epoch milliseconds and the end date a formatted string in the device's zone.
 * The object passes between Android components as a Parcelable, so writeToParcel and
 * Creator.createFromParcel must keep the same field order: twelve strings, then isLiked as an int.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.time.Instant
import java.time.ZonedDateTime
import com.raltevo.android.vhbuildertools.datetime.parseDate
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.AppTimeZone
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

@StabilityInferred(parameters = 0)
data class Merchant(
    val id: String,
    val logo: String,
    val name: String,
    val rate: String,
    val description: String,
    val category: String,
    val specialOffer: String,
    val terms: String,
    val validFrom: String,
    val validTo: String,
    val rateWas:String,
    val specialOfferDescription:String,
    var isLiked: Boolean = false
) : Parcelable {
    /**
     * For example, "Travel" with category "Hotels" gives "Travel - Hotels".
     */
    fun getPartnerCategory(baseCategoryName: String) = baseCategoryName+" - "+ category

    val specialOfferDescriptionToDisplay : String get() = when(specialOfferDescription.isNotEmpty()){
        true -> specialOfferDescription
        false -> description
    }

    val validStartDateInMillis: Long
        get() {
            // Changing the zone keeps the same instant, so this is the parsed moment in epoch
            // milliseconds with any sub-second part dropped.
            return validStartDateInLocalTime.toEpochSecond() * 1000
        }

    // validFrom is read as UK time and shifted to the device's time zone
    private val validStartDateInLocalTime: ZonedDateTime
        get() {
            val startDateTime = Instant.ofEpochMilli(validFrom.parseDate(DateFormat.yyyy_MM_dd_hh_mm_ss).time)
            val converter = startDateTime.atZone(AppTimeZone.UK.zone)
            return converter.withZoneSameInstant(AppTimeZone.SYSTEM_DEFAULT.zone)
        }

    val validEndDateInLocalTime: String
        get() {
            // An unparseable validTo yields an empty string instead of throwing.
            return try {
                val cal = Calendar.getInstance()
                val sdfSource = SimpleDateFormat(DateFormat.yyyy_MM_dd_hh_mm_ss.format)
                // sdfDestination has no zone set, so it renders the London-time instant in the
                // device's default zone.
                val sdfDestination = SimpleDateFormat(DateFormat.dd_MMMM_yyyy.format)
                sdfSource.timeZone = TimeZone.getTimeZone("Europe/London")
                cal.time = sdfSource.parse(validTo)
                sdfDestination.format(cal.time)
            } catch (e: ParseException) {
                ""
            }
        }
    /**
     * Only the exact string "1" counts, so "true" or " 1" do not.
     */
    val isSpecialOffer : Boolean get() = specialOffer == "1"

    override fun describeContents() = 0

    /**
     * The Boolean is written as an int, 1 or 0, which createFromParcel turns back into a Boolean
     * with != 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(logo)
        out.writeString(name)
        out.writeString(rate)
        out.writeString(description)
        out.writeString(category)
        out.writeString(specialOffer)
        out.writeString(terms)
        out.writeString(validFrom)
        out.writeString(validTo)
        out.writeString(rateWas)
        out.writeString(specialOfferDescription)
        out.writeInt(if (isLiked) 1 else 0)

    }

    class Creator : Parcelable.Creator<Merchant> {
        override fun createFromParcel(parcel: Parcel): Merchant {
            // Reads in writeToParcel's order, and each !! throws if a null string was written.
            return Merchant(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Merchant?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Merchant> = Creator()
    }

}
