package com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails

import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

/** What the merchant details screen asks its view model to do. */
sealed class MerchantDetailsNavigation {
    /** Load the merchant that the screen was opened for; a deep link's payload is kept for analytics. */
    data class DeepLinkRoute(val merchantId: String?, val payload: DeepLinkPayload?) : MerchantDetailsNavigation()

    /** The favourite switch changed to [available]. */
    data class OfferRoute(val merchant: Merchant, val available: Boolean) : MerchantDetailsNavigation()

    /** The shop button was tapped. */
    data class MerchantRoute(val merchant: Merchant) : MerchantDetailsNavigation()

    /** The terms were opened. */
    data class TermsRoute(val merchantId: String, val merchantName: String, val external: Boolean) :
        MerchantDetailsNavigation()
}
