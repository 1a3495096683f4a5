/*
 * Holds the text, icons and flags for one celebration screen, and writes them into an Android
 * Parcel and reads them back so the whole state can be passed between components. writeToParcel
 * and ParcelCreator.createFromParcel must handle the fields in exactly the same order and with the
 * same encoding. Changing one without the other shifts every later field.
 */
package com.mivazo.frequentflyer.ui.celebrationscreen.model

import android.os.Parcel
import android.os.Parcelable

data class Celebration(
    val imageResourceId: Int? = null,

    val title: String = "",
    val description: String = "",
    val caption: String = "",

    val primaryButtonIcon: Int? = null,

    val primaryButtonText: String = "",
    val secondaryButtonText: String? = null,

    val errorBannerText: String = "",
    val isErrorBannerVisible: Boolean = false,
    val showLoadingProgressBar: Boolean = false,
    val taskCodeString: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Celebration> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Celebration> {
        override fun createFromParcel(parcel: Parcel): Celebration {
            // Each nullable Int is read as a flag, and the value follows only when the flag is
            // non-zero: 1 then 42 gives 42, while a lone 0 gives null. The !! on title and the
            // other non-null strings holds because writeToParcel writes them from non-null
            // properties.
            return Celebration(
                imageResourceId = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                caption = parcel.readString()!!,
                primaryButtonIcon = parcel.readInt()
                    .let { if (it == 0) null else parcel.readInt() },
                primaryButtonText = parcel.readString()!!,
                secondaryButtonText = parcel.readString(),
                errorBannerText = parcel.readString()!!,
                isErrorBannerVisible = parcel.readInt() != 0,
                showLoadingProgressBar = parcel.readInt() != 0,
                taskCodeString = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Celebration?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        if (imageResourceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageResourceId)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(caption)
        if (primaryButtonIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(primaryButtonIcon)
        }
        parcel.writeString(primaryButtonText)
        parcel.writeString(secondaryButtonText)
        parcel.writeString(errorBannerText)
        // Booleans are written as 1 or 0, and any non-zero value is read back as true.
        parcel.writeInt(if (isErrorBannerVisible) 1 else 0)
        parcel.writeInt(if (showLoadingProgressBar) 1 else 0)
        parcel.writeString(taskCodeString)
    }
}
