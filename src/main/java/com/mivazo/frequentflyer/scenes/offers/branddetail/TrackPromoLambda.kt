/*
 * Handles a tap on a base offer's promo. It records a wallet analytics action when the offer
 * carries AEM content, then sends either CopyPromo or ApplyPromo with the promo code.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import com.raltevo.android.vhbuildertools.offers3.BaseOfferAnalyticsData
import com.mivazo.frequentflyer.common.model.BaseOffer

internal class TrackPromoLambda(
    private val baseOffer: BaseOffer,
    private val viewModel: BrandDetailViewModel,
) {
    public suspend fun invoke() {
        val selectedBaseOffer = baseOffer
        selectedBaseOffer.offer?.aemContent?.let { aemContent ->
            viewModel.getAnalytics().trackWalletAction(
                BaseOfferAnalyticsData(
                    aemContent.promoCode,
                    aemContent.offerType.name,
                    aemContent.promoLabelTitle,
                    aemContent.partner.name,
                    aemContent.partner.category,
                ),
            )
        }
        val channel = viewModel.getViewModelChannel()
        // A base offer that has an attached offer gets CopyPromo, even when its aemContent was
        // null and nothing was tracked. A base offer without an offer gets ApplyPromo.
        if (selectedBaseOffer.offer != null) {
            channel.send(BrandDetailEvent.CopyPromo(selectedBaseOffer.promoCode))
        } else {
            channel.send(BrandDetailEvent.ApplyPromo(selectedBaseOffer.promoCode))
        }
    }
}
