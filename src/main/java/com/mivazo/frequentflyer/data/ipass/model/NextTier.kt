/*
 * Carries the counts still needed to reach a target card tier, mapped from JSON fields by Gson and
 * passed between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * agree field by field: the tier enum goes by name, the optional tier type follows a 0/1 marker,
 * and four ints come last. Android rebuilds instances through the CREATOR companion.
 */
package com.mivazo.frequentflyer.data.ipass.model

import android.os.Parcel
import android.os.Parcelable
import com.raltevo.android.vhbuildertools.membership.PersonName
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.google.gson.annotations.SerializedName

data class NextTier(
        @SerializedName("tier")
        val tier: CardTier,

        @SerializedName("tierType")
        val tierType: PersonName?,

        @SerializedName("creditsLeft")
        val creditsLeft: Int,

        @SerializedName("sectorsLeft")
        val sectorsLeft: Int,

        @SerializedName("creditsRequired")
        val creditsRequired: Int,

        @SerializedName("sectorsRequired")
        val sectorsRequired: Int,
) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them; reordering either side
         * shifts every later field. A stored name missing from CardTier or PersonName makes enumValueOf throw.
         */
        constructor(parcel: Parcel) : this(
                enumValueOf<CardTier>(parcel.readString()!!),
                parcel.run { if (readInt() == 0) null else enumValueOf<PersonName>(parcel.readString()!!) },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
        )

        /**
         * Enums are written by name rather than by ordinal, so reordering enum constants keeps old
         * parcels readable, while renaming one does not.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(tier.name)
                // A 0/1 marker tells the reader whether a tier type follows
                if (tierType == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeString(tierType.name)
                }
                // The four counts follow in declaration order, matching the constructor's
                // positional reads.
                parcel.writeInt(creditsLeft)
                parcel.writeInt(sectorsLeft)
                parcel.writeInt(creditsRequired)
                parcel.writeInt(sectorsRequired)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android looks up a static field named CREATOR to unparcel this type; newArray returns an
         * array of nulls for the caller to fill.
         */
        companion object CREATOR : Parcelable.Creator<NextTier> {
                override fun createFromParcel(parcel: Parcel): NextTier {
                        return NextTier(parcel)
                }

                override fun newArray(size: Int): Array<NextTier?> {
                        return arrayOfNulls(size)
                }
        }
}
