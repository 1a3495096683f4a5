/*
 * Handles a successful activation in four stages. First come UI events on the event channel: an
 * optional celebration, then the success CTA or a loading state, then Empty. Next, a campaign
 * screen effect may go to the action channel. Then analytics record success or a silent error, and
 * finally an OpenOffers event goes on the bus. Only the UI stage is guarded by the channel and
 * scope checks.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.fragments.ScreenEffect
import com.mivazo.frequentflyer.common.model.CampaignType
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import kotlinx.coroutines.isActive

suspend fun OfferDetailsViewModel.activationResultHandler(showCelebration: Boolean, offer: Offer, config: RemoteConfig, result: ActivationResult) {
    if (!eventChannel.isClosedForSend && viewModelScope.isActive) {
        if (showCelebration) {
            val title = resourcesProvider.getString(StringIds.popupActivationCompleteTitle, firstName)
            val subtitle = resourcesProvider.getString(StringIds.popupActivationCompleteDesc)
            val celebration = Celebration(title = title, description = subtitle, taskCodeString = "FIRSTOFFER")
            eventChannel.send(OfferDetailsUiState.CelebrationReady(celebrationState = CelebrationStates.SUCCESS, celebrationContent = celebration))
        }
        // With no success CTA container, the screen goes back to Loading instead of showing a CTA.
        when (val container = offer.successCtaContainer) {
            null -> eventChannel.send(OfferDetailsUiState.Loading)
            else -> eventChannel.send(container.let(OfferDetailsUiState::CtaAttached))
        }
        eventChannel.send(OfferDetailsUiState.Empty)
    }

    val campaign = config.campaign
    campaign?.let {
        val code = result.updatedOffer.loyaltyPromotion?.promotionCode
        // A missing promotion code is compared as an empty string.
        if (campaign.isCampaignActivationOffer(promoCodeToCompare = code.orEmpty())) {
            actionChannel.send(ScreenEffect.ShowCampaign(CampaignType.TYPE_ACTIVATED))
        }
    }

    val error = result.silentError
    // A result can succeed while still carrying a silent error. That case is tracked as an
    // activation failure with its error code, not as a success.
    when (error) {
        null -> offerDetails?.let(::callTrackActivateSuccess)
        else -> offerDetails?.apply {
            val failureId = error.error.fault.detail.errorCode
            activationFailureResponse = failureId
            analyticsProvider.trackOfferActivationFail(this)
        }
    }
    rxBus.publish(UiEvent.OpenOffers)
}
