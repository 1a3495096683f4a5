/*
 * Sealed states for the brand-detail screen: loading, an error with code and message, a requested
 * brand code, navigation with optional payload and metadata, a chosen bonus or AEM bonus offer, a
 * base offer, partner info, loaded content, dismissal and back.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import com.mivazo.frequentflyer.common.model.BaseOffer
import com.mivazo.frequentflyer.common.model.BrandDetailContent
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

/**
 * State of the ui
 * */
sealed class BrandDetailState {

    object Loading : BrandDetailState()

    class Error(val errorCode: Int, val errorMessage: String) : BrandDetailState()

    class Requested(val brandCode: String) : BrandDetailState()

    class Navigate(val payload: DeepLinkPayload?, val metaData: LocalMetaData?) : BrandDetailState()

    /**
     * offerIndex and bonusIndex are two separate positions carried with the bonus offer.
     */
    class BonusOffer constructor(val offerIndex: Int, val bonusOffer: OfferContainer, val bonusIndex: Int) : BrandDetailState()

    /**
     * Same shape as BonusOffer, but it holds an AemOfferContainerItem.
     */
    class BonusAemOffer constructor(val offerIndex: Int, val bonusAemOffer: OfferContainer.AemOfferContainerItem, val bonusIndex: Int) : BrandDetailState()

    class OfferSelected(val offer: BaseOffer) : BrandDetailState()

    class PartnerInfo(val partnerName: String, val partnerCategory: String, val ctaContainer: CtaContainer) : BrandDetailState()

    /**
     * fromCache travels with the content so a receiver can tell cached content apart.
     */
    class Content(val brandDetailContent: BrandDetailContent, val fromCache: Boolean) : BrandDetailState()

    object Dismissed : BrandDetailState()

    object Back : BrandDetailState()
}
