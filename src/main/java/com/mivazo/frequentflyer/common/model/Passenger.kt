/*
 * Models a booked passenger with an optional loyalty membership and contact list, and derives
 * display names, link status and a membership number from them. Passenger and both nested types
 * are Parcelable. Nullable nested values go into the parcel behind an int flag, 0 for null and 1
 * for present, and the contact list also carries its size. createFromParcel must therefore read
 * fields in exactly the order writeToParcel writes them. linkStatus decides isLinkedToVelocity.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * loyaltyMembership is a var, so linkStatus, membershipNumber and isLinkedToVelocity reflect
 * whatever value it holds when they are read.
 */
data class Passenger (
    val type: String?,
    val id: String,
    val givenName: String?,
    val surname: String?,
    val title: String?,
    var loyaltyMembership: LoyaltyMembership?,
    val contactInfo: List<ContactInfo>?
) : Parcelable {

    enum class LinkStatus {
        NOT_LINKED,
        LINKED_TO_VFF,
        LINKED_TO_OTHER
    }

    data class ContactInfo(
        val type: String?,
        val value: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<ContactInfo> {
            override fun createFromParcel(parcel: Parcel): ContactInfo {
                // Nullable strings round-trip, because readString gives back null for a null
                // written by writeString.
                return ContactInfo(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ContactInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    data class LoyaltyMembership(
        val programId: String?,
        val membershipId: String?,
        val tier: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<LoyaltyMembership> {
            override fun createFromParcel(parcel: Parcel): LoyaltyMembership {
                return LoyaltyMembership(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LoyaltyMembership?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(programId)
            parcel.writeString(membershipId)
            parcel.writeString(tier)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    companion object CREATOR : Parcelable.Creator<Passenger> {
        override fun createFromParcel(parcel: Parcel): Passenger {
            val type = parcel.readString()
            // id is the only non-null field here, so its read is asserted.
            val id = parcel.readString()!!
            val givenName = parcel.readString()
            val surname = parcel.readString()
            val title = parcel.readString()
            // The membership's three strings are written inline after the flag, so they are read
            // directly here rather than as a nested parcelable.
            val loyaltyMembership = if (parcel.readInt() == 0) null else LoyaltyMembership.createFromParcel(parcel)
            var contactInfo: ArrayList<ContactInfo>? = null
            // Layout is flag, size, then each entry; for example flag 1 and size 2 reads two
            // ContactInfo records, while flag 0 leaves the list null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                contactInfo = ArrayList(size)
                for (i in 0 until size)
                    contactInfo.add(ContactInfo.createFromParcel(parcel))
            }
            return Passenger(type, id, givenName, surname, title, loyaltyMembership, contactInfo)
        }

        override fun newArray(size: Int): Array<Passenger?> {
            return arrayOfNulls<Passenger>(size)
        }
    }

    val fullName: String
        get() = "${givenName ?: ""} ${surname ?: ""}"
    val fullNameWithTitle: String
        get() {
            var result = "${title ?: ""}"
            // A null or empty title yields fullName alone; title "Mr" with "Ann Lee" gives "Mr.
            // Ann Lee".
            if (result.isEmpty())
                result = fullName
            else
                result = "$result. ${fullName}"

            return result
        }

    val linkStatus: LinkStatus
        get() {
            // With no membership the result stays NOT_LINKED, and any membership whose programId
            // is not "VA", null included, is LINKED_TO_OTHER.
            var linkStatus = LinkStatus.NOT_LINKED
            loyaltyMembership?.let {
                linkStatus = LinkStatus.LINKED_TO_OTHER
                if (it.programId == "VA") // program id "VA" marks a Velocity membership
                    linkStatus = LinkStatus.LINKED_TO_VFF
            }

            return linkStatus
        }

    val membershipNumber: String?
        get() {
            var membershipNumber: String? = null
            // A null or empty membershipId both give null, so callers never receive an empty
            // string.
            if (loyaltyMembership?.membershipId.orEmpty().isNotEmpty())
                membershipNumber = loyaltyMembership?.membershipId

            return membershipNumber
        }

    val isLinkedToVelocity: Boolean
        get() = linkStatus == LinkStatus.LINKED_TO_VFF

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeString(givenName)
        parcel.writeString(surname)
        parcel.writeString(title)
        if (loyaltyMembership == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            loyaltyMembership!!.writeToParcel(parcel, flags)
        }
        if (contactInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // contactInfo is a val, so after the null check it is used without an assertion.
            parcel.writeInt(contactInfo.size)
            for (info in contactInfo)
                info.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
