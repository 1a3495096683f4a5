/*
 * Reports an offer-level error. It first sends SelectOffer for the item at the given position,
 * then sends a ShowError event with the offer error title and message from resources. Both events
 * go on the view model's channel in that order.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.mivazo.frequentflyer.common.model.OfferContainer

internal class EmitOfferLambda(
    private val viewModel: BrandDetailViewModel,
    private val position: Int,
    private val item: OfferContainer.AemOfferContainerItem,
) {
    public suspend fun invoke() {
        val channel = viewModel.getViewModelChannel()
        channel.send(BrandDetailEvent.SelectOffer(position, item.offer))
        val resources = viewModel.getResources()
        channel.send(
            BrandDetailEvent.ShowError(
                resources.getString(StringIds.offerErrorTitle),
                resources.getString(StringIds.offerErrorMessage),
            ),
        )
    }
}
