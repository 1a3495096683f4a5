/*
 * Sealed set of states the offers screen can be in. Plain markers such as Loading, Empty, Offline
 * or Retry sit next to states that carry data: alert and message texts, the brand list, a selected
 * brand with its position, deep-link targets keyed by brand code or merchant, celebration content
 * and the partner category list.
 */
package com.raltevo.android.vhbuildertools.hilt2

import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

/**
 * Offers state machine contract.
 */
sealed class OffersState {
    object Closed : OffersState()

    object Idle : OffersState()

    object Loading : OffersState()

    class Alert(val title: String, val message: String) : OffersState()

    /**
     * The code is private with no accessor here, so observers can read only the title and the
     * message.
     */
    class Message(val title: String, val message: String, private val code: Int) : OffersState()

    object Empty : OffersState()

    object Success : OffersState()

    class Brands(val brands: List<BrandItem>) : OffersState()

    class BrandSelected(val position: Int, val brandsItem: BrandItem) : OffersState()

    class BrandDeepLink(val brandCode: String, val deepLink: DeepLinkPayload?) : OffersState()

    class MerchantDeepLink(val merchant: Merchant, val deepLink: DeepLinkPayload?) :
        OffersState()

    class CelebrationState(
        val celebrationState: CelebrationStates,
        val celebrationContent: Celebration
    ) : OffersState()

    object Refresh : OffersState()

    object Retry : OffersState()

    object Offline : OffersState()

    /**
     * The chosen category defaults to null, so a category list can be emitted without any
     * selection.
     */
    class CategoryList(
        val categories: List<PartnerCategory>,
        val category: PartnerCategory? = null
    ) : OffersState()
}
