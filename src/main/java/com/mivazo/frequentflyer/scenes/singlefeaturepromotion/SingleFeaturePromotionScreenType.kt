package com.mivazo.frequentflyer.scenes.singlefeaturepromotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which single-feature promotion SingleFeaturePromotionActivity shows; it travels as a Parcelable
 * extra.
 */
@Parcelize
enum class SingleFeaturePromotionScreenType : Parcelable {
    WHATS_NEW,
    APP_MILESTONES,
    CARD_OPT_IN,
}
