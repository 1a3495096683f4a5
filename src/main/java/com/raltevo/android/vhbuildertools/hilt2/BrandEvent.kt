/*
 * Sealed set of events the brand screen can raise: leaving it (Back, Dismiss), category choices, a
 * deep link whose payload may be null, and taps or like toggles on a brand row, so a when over
 * BrandEvent can be checked exhaustively.
 */
package com.raltevo.android.vhbuildertools.hilt2

import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

sealed class BrandEvent {
    object Back : BrandEvent()

    object Dismiss : BrandEvent()

    class CategoryToggled(val category: PartnerCategory, val selected: Boolean) : BrandEvent()

    class CategorySelected(val category: PartnerCategory, val selected: Boolean) : BrandEvent()

    class DeepLink(val deepLink: DeepLinkPayload?) : BrandEvent()

    class BrandTapped(val brandItem: BrandItem, val count: Int, val position: Int) : BrandEvent()

    /**
     * Liked state of a brand in the list has changed.
     */
    class BrandLikeToggled(val brandItem: BrandItem, val position: Int, val liked: Boolean) : BrandEvent()
}
