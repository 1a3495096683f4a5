/*
 * Describes a promotion title as either plain text or a highlighted form built from string, color
 * and tier-name resource ids; both cases are Parcelable so they can be carried in intent extras.
 */
package com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

sealed class SingleFeaturePromotionTitle : Parcelable {

    @Parcelize
    data class DefaultTitle(
        val text: String
    ) : SingleFeaturePromotionTitle()

    @Parcelize
    data class HighlightedTitle(
        @StringRes val textResourceId: Int,
        @ColorRes val highlightColor: Int,
        @StringRes val tierNameResourceId: Int
    ) : SingleFeaturePromotionTitle()
}
