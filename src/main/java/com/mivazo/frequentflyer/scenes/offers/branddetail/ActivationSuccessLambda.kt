/*
 * Handles a completed offer activation: it emits events for the screen, reports the activation
 * result and records partner tracking. For a first offer, a celebration event is sent before
 * anything else, built from resource strings with the view model's firstName in the title. The
 * reported result depends on silentError, so a response can update the offer and still count as
 * failed.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import kotlinx.coroutines.isActive

internal class ActivationSuccessLambda(
    private val viewModel: BrandDetailViewModel,
    private val isFirstOffer: Boolean,
    private val position: Int,
    private val result: ActivationResult,
    private val itemIndex: Int,
    private val item: OfferContainer.AemOfferContainerItem,
) {
    public suspend fun invoke() {
        val channel = viewModel.getViewModelChannel()
        // Returns before any event, result or tracking call when the channel is closed for sending
        // or the scope is no longer active.
        if (channel.isClosedForSend || !viewModel.viewModelScope.isActive) return

        if (isFirstOffer) {
            val resources = viewModel.getResources()
            val celebration = Celebration(
                title = resources.getString(StringIds.firstOfferCelebrationTitle, viewModel.firstName),
                description = resources.getString(StringIds.firstOfferCelebrationMessage),
                taskCodeString = "FIRSTOFFER",
            )
            channel.send(BrandDetailEvent.ShowCelebration(CelebrationStates.SUCCESS, celebration))
        }

        // Selects the offer returned in the result rather than the item's own offer, so the screen
        // gets the updated state.
        channel.send(BrandDetailEvent.SelectOffer(position, result.updatedOffer))

        if (result.silentError == null) {
            viewModel.sendActivationResult(
                success = true,
                message = viewModel.activationMessage(itemIndex, item, position, ""),
            )
        } else {
            viewModel.sendActivationResult(
                success = false,
                message = viewModel.activationMessage(
                    itemIndex,
                    item,
                    position,
                    result.silentError.error.fault.detail.errorCode,
                ),
            )
        }
        viewModel.trackPartnerActivation(item.offer.aemContent.partner.code)
    }
}
