/*
 * Records a coupon-applied analytics event for an AEM offer container. It builds the analytics
 * payload through the view model's activationMessage and hands it to the analytics tracker.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import com.raltevo.android.vhbuildertools.offers3.BonusOfferAnalyticsData
import com.mivazo.frequentflyer.common.model.OfferContainer

// region AemOfferTracker
private class AemOfferTracker(
    private val container: OfferContainer,
    private val viewModel: BrandDetailViewModel,
    private val position: Int,
    private val bonusIndex: Int,
) {
    /**
     * Any container that is not an AemOfferContainerItem is skipped, so nothing is tracked for it.
     */
    suspend fun invoke() {
        (container as? OfferContainer.AemOfferContainerItem)?.let { item ->
            val offerData: BonusOfferAnalyticsData = viewModel.activationMessage(bonusIndex, item, position, "")
            viewModel.getAnalytics().trackCouponApplied(offerData)
        }
    }
}
// endregion AemOfferTracker
