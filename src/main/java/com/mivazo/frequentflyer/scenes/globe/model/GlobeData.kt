/*
 * Bundles an account summary, an origin location, a list of destinations and an image
 * configuration into one Parcelable, so they can pass between Android components as one value. The
 * nested creator, exposed as CREATOR, rebuilds it from a parcel.
 */
package com.mivazo.frequentflyer.scenes.globe.model

import android.os.Parcel
import android.os.Parcelable
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.ImageConfig
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary

data class GlobeData(
    val accountSummary: AccountSummary,
    val origin: Location,
    val destinations: List<Destination>,
    val imageConfig: ImageConfig,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the fields in a fixed order: account summary, origin, destination count, each
     * destination, image config. createFromParcel must read them back in exactly this order,
     * because the parcel holds no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.accountSummary, flags)
        out.writeSerializable(this.origin)
        out.writeInt(destinations.size)
        for (destination in destinations) destination.writeToParcel(out, flags)
        imageConfig.writeToParcel(out, flags)
    }

    class ParcelCreator : Parcelable.Creator<GlobeData> {
        /**
         * Reads back in the write order. The count read first sizes the list and sets how many
         * destinations are read, so a count of 0 gives an empty list. The !! throws if the parcel
         * held a null account summary.
         */
        override fun createFromParcel(parcel: Parcel): GlobeData {
            val accountSummary =
                parcel.readParcelable<AccountSummary?>(GlobeData::class.java.getClassLoader())!!
            val origin = parcel.readSerializable() as Location
            val size = parcel.readInt()
            val destinations = ArrayList<Destination>(size)
            repeat(size) { destinations.add(Destination.CREATOR.createFromParcel(parcel)) }
            val imageConfig = ImageConfig.CREATOR.createFromParcel(parcel)
            return GlobeData(
                accountSummary, origin, destinations, imageConfig
            )
        }

        override fun newArray(size: Int): Array<GlobeData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()

    }
}
