/*
 * Enumerates the actions the offers screen can emit. Five carry no data and are singletons; the
 * other two carry a nullable deep-link payload or an offer category.
 */
package com.raltevo.android.vhbuildertools.discover

import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

sealed class OffersNavAction {
    object BackAction : OffersNavAction()
    object CloseAction : OffersNavAction()
    object RetryAction : OffersNavAction()
    object DismissAction : OffersNavAction()
    object RefreshAction : OffersNavAction()

    class OpenDeepLinkAction(
        val payload: DeepLinkPayload?
    ) : OffersNavAction()

    class OpenOfferTypeAction(
        val offerType: OfferCategory
    ) : OffersNavAction()
}
