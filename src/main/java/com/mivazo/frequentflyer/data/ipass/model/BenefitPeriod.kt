package com.mivazo.frequentflyer.data.ipass.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

/**
 * Represents information about the current benefit period for a member.
 *
 * @property statusCredits the number of status credits earned by the member during this benefit
 * period.
 * @property statusSectors the number of status sectors earned by the member during this benefit
 * period.
 * @property expiryDate the final day of this benefit period.
 */
data class BenefitPeriod(

    /**
     * The status credit for the Membership
     */
    @SerializedName("statusCredits")
    val statusCredits: Int,

    /**
     * The status sectors for the Membership
     */
    @SerializedName("statusSectors")
    val statusSectors: Int,

    /**
     * Date this benefit period expires
     */
    @SerializedName("expiryDate")
    val expiryDate: LocalDateTime?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here must match BenefitPeriodCreator. AccountSummary embeds these fields inline
     * in its own parcel, so changing them shifts everything written after.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(statusCredits)
            writeInt(statusSectors)
            // A null expiryDate is handled by writeSerializable without an extra flag.
            writeSerializable(expiryDate)
        }
    }

    /**
     * Android requires this static CREATOR field to rebuild the class from a Parcel.
     */
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitPeriod> = BenefitPeriodCreator()
    }

    class BenefitPeriodCreator : Parcelable.Creator<BenefitPeriod> {
        override fun createFromParcel(parcel: Parcel): BenefitPeriod {
            return BenefitPeriod(
                    statusCredits = parcel.readInt(),
                    statusSectors = parcel.readInt(),
                    expiryDate = parcel.readSerializable() as LocalDateTime?
            )
        }

        override fun newArray(size: Int): Array<BenefitPeriod?> =
            arrayOfNulls(size)
    }
}
