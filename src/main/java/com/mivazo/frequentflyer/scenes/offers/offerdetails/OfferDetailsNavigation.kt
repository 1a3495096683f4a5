/*
 * Lists the navigation events the offer details screen can emit, in one sealed hierarchy. Objects
 * stand for plain actions such as back, close or retry. Classes carry what their target needs: a
 * CTA container, a promo code, a hyperlink, an error code with its message, or a partner name.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

sealed class OfferDetailsNavigation {
    object Back: OfferDetailsNavigation()
    object Close: OfferDetailsNavigation()
    object Dismiss: OfferDetailsNavigation()
    object Finish: OfferDetailsNavigation()
    object Retry: OfferDetailsNavigation()
    object Refresh: OfferDetailsNavigation()
    object TrackCta: OfferDetailsNavigation()

    class ShowCta(val ctaContainer: CtaContainer): OfferDetailsNavigation()
    /**
     * The deep-link payload may be null, but a promo code is always required.
     */
    class NavigateToOffer(val deepLinkPayload: DeepLinkPayload?, val promoCode: String): OfferDetailsNavigation()

    class OpenHyperLink(val hyperLinkLabel: String, val hyperLinkAddress: String): OfferDetailsNavigation()

    class ShowError(val errorCode: Int, val errorMessage: String): OfferDetailsNavigation()

    class ShowPartner(val partnerName: String): OfferDetailsNavigation()
}
