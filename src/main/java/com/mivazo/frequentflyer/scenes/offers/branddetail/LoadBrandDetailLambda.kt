/*
 * Shows loaded brand detail content. It stores the content on the view model, sends ShowContent
 * and then the bonus and base offer events. Last, it records the screen view and calls
 * onBrandDetailShown.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import com.mivazo.frequentflyer.common.model.BrandDetailContent
import com.mivazo.frequentflyer.common.model.OfferContainer

internal class LoadBrandDetailLambda(
    private val viewModel: BrandDetailViewModel,
    private val content: BrandDetailContent,
) {
    public suspend fun invoke() {
        viewModel.setBrandDetailContent(content)
        val channel = viewModel.getViewModelChannel()
        channel.send(BrandDetailEvent.ShowContent(content))
        // An empty offer list sends no event. Before they are sent, bonus offers are each wrapped
        // into an AemOfferContainerItem.
        if (content.bonusOffers.isNotEmpty()) {
            channel.send(BrandDetailEvent.ShowBonusOffers(content.bonusOffers.map(OfferContainer::AemOfferContainerItem)))
        }
        if (content.baseOffers.isNotEmpty()) {
            channel.send(BrandDetailEvent.ShowBaseOffers(content.baseOffers))
        }
        viewModel.getAnalytics().trackScreen("brand_details")
        viewModel.onBrandDetailShown()
    }
}
