/*
 * Holds a push notification's type, title, body and optional promo code, mapped from snake_case
 * JSON keys by Gson and passed between Android components as a Parcelable.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PushNotificationMessage(
        @SerializedName("notification_type")
        val notification_type: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("body")
        val body: String = "",
        @SerializedName("promo_code")
        val promo_code: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four strings in declaration order, which createFromParcel must match or the
     * fields shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notification_type)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(promo_code)
    }

    // Reads the fields in the order written by writeToParcel
    class Creator : Parcelable.Creator<PushNotificationMessage> {
        /**
         * The first three reads use !!, so a null there throws; only promo_code may come back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): PushNotificationMessage {
            return PushNotificationMessage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PushNotificationMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationMessage> = Creator()
    }
}
