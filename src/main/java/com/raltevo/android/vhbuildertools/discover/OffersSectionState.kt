/*
 * Describes the states and updates an offers section can be in. Singleton objects mark states that
 * need no data, such as loading, empty or error. Classes carry a single value: a category, a
 * count, an index, a position, a flag, or an OfferContainer list for one kind of section.
 */
package com.raltevo.android.vhbuildertools.discover

import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

sealed class OffersSectionState {
    object LoadingSection : OffersSectionState()
    object RefreshSection : OffersSectionState()
    object EmptySection : OffersSectionState()
    object ErrorSection : OffersSectionState()
    object LoadMoreSection : OffersSectionState()
    object ClearSection : OffersSectionState()

    class TypeSection(val type: OfferCategory) : OffersSectionState()
    class CountSection(val count: Int) : OffersSectionState()
    class IndexSection(val index: Int) : OffersSectionState()
    class PositionSection(val position: Int) : OffersSectionState()

    class EnabledSection(val enabled: Boolean) : OffersSectionState()
    class VisibleSection(val visible: Boolean) : OffersSectionState()

    class LikedBrandSection(
        val likedBrandOffers: List<OfferContainer>
    ) : OffersSectionState()

    class LatestBonusSection(
        val latestBonusOffers: List<OfferContainer>
    ) : OffersSectionState()

    class AlwaysOnSection(
        val alwaysOnOffers: List<OfferContainer>
    ) : OffersSectionState()

    /**
     * Only the category is required; the partner category and the deep-link payload may both be
     * null.
     */
    class DetailSection(
        val type: OfferCategory,
        val partnerCategory: PartnerCategory?,
        val payload: DeepLinkPayload?
    ) : OffersSectionState()
}
