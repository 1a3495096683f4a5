/*
 * Declares the navigation requests an offer list can hand to its host: opening a URL in an in-app
 * or external browser, going to the reward store or explore tab with deep-link metadata, or
 * opening an offer's details, a brand's details or a chosen offers tab and partner category. Every
 * variant is a data class, so equal fields make equal actions.
 */
package com.mivazo.frequentflyer.scenes.compose.offer_list

import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

sealed class OfferListAction {

    data class OpenInternalBrowser(
        val url: String,
        val title: String,
        val secureLogin: Boolean,
    ) : OfferListAction()
    data class OpenExternalBrowser(val url: String) : OfferListAction()
    data class GoToRewardStore(
        val metaData: LocalMetaData,
    ) : OfferListAction()
    data class GoToExploreTab(
        val metaData: LocalMetaData,
    ) : OfferListAction()
    data class GoToOfferDetails(val offerId: String) : OfferListAction()
    data class GoToBrandDetails(
        val brandCode: String,
        val additionalMetaData: LocalMetaData,
    ) : OfferListAction()
    data class GoToOfferTab(
        val offerTab: OffersTab,
        val category: PartnerCategory,
    ) : OfferListAction()
}
