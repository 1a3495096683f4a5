/*
 * Holds a promotion's title, description, image, app version, two optional CTA containers and a
 * background colour resource, and writes itself to an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel walk the fields in the same fixed order, so adding or reordering a
 * property means changing both together.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionImage
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionTitle

data class SingleFeaturePromotion(
    val title: SingleFeaturePromotionTitle,
    val description: String = "",
    val imageUri: SingleFeaturePromotionImage,
    val appVersion: String = "",
    val primaryCtaContainer: CtaContainer?,
    val secondaryCtaContainer: CtaContainer?,
    val backgroundColorResourceId: Int = AppColors.promotionBackground
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeString(description)
        dest.writeParcelable(imageUri, flags)
        dest.writeString(appVersion)
        // A leading 0/1 marks whether each optional container follows
        if(primaryCtaContainer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The container is written inline, without a class name, so the reader must call
            // CtaContainer's creator directly rather than readParcelable.
            primaryCtaContainer.writeToParcel(dest, flags)
        }
        if(secondaryCtaContainer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            secondaryCtaContainer.writeToParcel(dest, flags)
        }
        // The colour is always written last and read back as the final int.
        dest.writeInt(backgroundColorResourceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingleFeaturePromotion> {
        override fun createFromParcel(parcel: Parcel): SingleFeaturePromotion {
            // Reads consume the parcel in write order; each !! throws if a parcelable or string
            // comes back null.
            return SingleFeaturePromotion(
                parcel.readParcelable(SingleFeaturePromotion::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(SingleFeaturePromotion::class.java.classLoader)!!,
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else parcelableCreator<CtaContainer>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<CtaContainer>().createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SingleFeaturePromotion?> {
            return arrayOfNulls(size)
        }
    }


}
