/*
 * Holds a message id and a delivery id as a value that Android can pass between components in a
 * Parcel. writeToParcel writes the two strings and CREATOR reads them back in the same order, so
 * the two must change together. equals and hashCode both use exactly these two fields, so equal
 * instances hash alike.
 */
package com.mivazo.frequentflyer.common.provider.adobetarget

import android.os.Parcel
import android.os.Parcelable

/**
 * This class encapsulates the tracking information for campaign-based
 * messages within an application.
 */
class CampaignClassicTrackingInfo(val messageId: String, val deliveryId: String) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignClassicTrackingInfo> =
            object : Parcelable.Creator<CampaignClassicTrackingInfo> {
                override fun createFromParcel(parcel: Parcel): CampaignClassicTrackingInfo {
                    // Reads messageId and then deliveryId, matching the write order. A null string
                    // read here throws because of the non-null assertions.
                    return CampaignClassicTrackingInfo(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CampaignClassicTrackingInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        dest.writeString(deliveryId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignClassicTrackingInfo) return false

        if (messageId != other.messageId) return false
        if (deliveryId != other.deliveryId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messageId.hashCode()
        // Multiplying by 31 makes field order matter, so swapping the two ids usually changes the
        // hash.
        result = 31 * result + deliveryId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CampaignClassicTrackingInfo(messageId=$messageId, deliveryId=$deliveryId)"
    }
}
