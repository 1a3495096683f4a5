/*
 * Records a membership's link to a partner program, with its dates kept as raw strings, and
 * travels as a Parcel of six strings written and read in the same order. Two predicates test for
 * an active link to particular program codes.
 */
package com.mivazo.frequentflyer.data.ipass.model

import android.os.Parcel
import android.os.Parcelable
import com.raltevo.android.vhbuildertools.cl.PartnerStatus

data class PartnerRelationship(
    val endDate: String,
    val startDate: String,
    val status: PartnerStatus,
    val partnerRelationshipId: String,
    val membershipId: String,
    val partnerProgram: String

) : Parcelable {
    /**
     * Any null string trips !! with a NullPointerException, and a status name unknown to
     * PartnerStatus makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        PartnerStatus.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endDate)
        parcel.writeString(startDate)
        parcel.writeString(status.name)
        parcel.writeString(partnerRelationshipId)
        parcel.writeString(membershipId)
        parcel.writeString(partnerProgram)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Codes compare case-sensitively, so "flybuys", or a FLYBUYSAS link that is not ACTIVE, gives
     * false.
     */
    fun isActiveFlybuys(): Boolean {
        return (partnerProgram == "FLYBUYS" || partnerProgram == "FLYBUYSAS") && status == PartnerStatus.ACTIVE
    }

    fun isActiveSe(): Boolean {
        return (partnerProgram == "SE") && status == PartnerStatus.ACTIVE
    }

    companion object CREATOR : Parcelable.Creator<PartnerRelationship> {
        override fun createFromParcel(parcel: Parcel): PartnerRelationship {
            return PartnerRelationship(parcel)
        }

        override fun newArray(size: Int): Array<PartnerRelationship?> {
            return arrayOfNulls(size)
        }
    }
}
