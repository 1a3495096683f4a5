/*
 * Describes a promotion image as either a local drawable resource or a remote URL; both cases are
 * Parcelable so they can be carried in intent extras.
 */
package com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

sealed class SingleFeaturePromotionImage : Parcelable {

    @Parcelize
    data class LocalImage(
        @DrawableRes val imageResourceId: Int
    ) : SingleFeaturePromotionImage()

    @Parcelize
    data class RemoteImage(
        val url: String
    ) : SingleFeaturePromotionImage()
}
