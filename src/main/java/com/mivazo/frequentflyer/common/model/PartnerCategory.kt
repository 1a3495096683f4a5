/*
 * Holds a partner offer category: its name, display color, icon URL, filter type and local
 * drawable id. It can be passed as a Parcelable and turned into a stored PartnerCategoryEntity
 * through toEntity. The factory methods build categories for fixed filter types and leave the icon
 * URL, and usually the color, empty. writeToParcel and CREATOR must keep the same field order.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcel
import android.os.Parcelable
import com.mivazo.frequentflyer.data.aem.local.entities.PartnerCategoryEntity

data class PartnerCategory(
    val name: String,
    val color: String,
    val iconUrl: String,
    val type: OfferFilterType = OfferFilterType.AEM,
    val localDrawable: Int = 0
) : Parcelable {

    companion object {
        /**
         * Gives a category with empty color and iconUrl, and localDrawable falls back to its
         * default of 0.
         */
        fun all(name: String): PartnerCategory {
            return PartnerCategory(name, "", "", OfferFilterType.ALL_CATEGORIES)
        }

        fun onlineShopping(name: String): PartnerCategory {
            return PartnerCategory(name, "", "", OfferFilterType.ONLINE_SHOPPING)
        }

        /**
         * Keeps the given color but leaves iconUrl empty and localDrawable at 0.
         */
        fun createCustomPartnerCategory(name: String, color: String, offerFilterType: OfferFilterType): PartnerCategory {
            return PartnerCategory(name, color, "", offerFilterType)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PartnerCategory> = object : Parcelable.Creator<PartnerCategory> {
            override fun createFromParcel(parcel: Parcel): PartnerCategory {
                // Reads fields in the order writeToParcel writes them; valueOf throws
                // IllegalArgumentException if the stored type name matches no OfferFilterType
                // constant.
                return PartnerCategory(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    OfferFilterType.valueOf(parcel.readString()!!),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PartnerCategory?> = arrayOfNulls(size)
        }
    }
    val isFavoritesCategory: Boolean
        get() = type == OfferFilterType.FAVORITES

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(color)
        parcel.writeString(iconUrl)
        // The enum goes in as its name string, which createFromParcel turns back with valueOf.
        parcel.writeString(type.name)
        parcel.writeInt(localDrawable)
    }
    override fun describeContents(): Int = 0
}

/**
 * localDrawable is not carried into the entity, and type is stored as its enum name.
 */
fun PartnerCategory.toEntity(): PartnerCategoryEntity {
    return PartnerCategoryEntity(
        name = name,
        color = color,
        iconUrl = iconUrl,
        type = type.name
    )
}
