/*
 * Reports a failed offer activation. It stores the failure code on the loaded offer details and
 * tracks it for analytics. Then, while the view model's event channel and scope are still live, it
 * clears the screen state and sends either a generic info dialog or a failure state with a
 * message.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.data.vff.api.model.ActivationError
import kotlinx.coroutines.isActive

suspend fun OfferDetailsViewModel.activationErrorHandler(
    error: Throwable, showInfoDialog: Boolean, offer: Offer
) {
    // Only an ActivationError carries a server error code; any other throwable gives an empty
    // failure id.
    val failureId = if (error is ActivationError) {
        error.error.fault.detail.errorCode
    } else ""
    offerDetails?.apply {
        activationFailureResponse = failureId
        analyticsProvider.trackOfferActivationFail(this)
    }
    // UI events are skipped once the channel is closed or the scope is cancelled, but the
    // analytics above still run.
    if (!eventChannel.isClosedForSend && viewModelScope.isActive) {
        eventChannel.send(OfferDetailsUiState.Empty)
        if (showInfoDialog) {
            val title = resourcesProvider.getString(StringIds.activationInfoDialogTitle)
            val message = resourcesProvider.getString(StringIds.activationInfoDialogMessage)
            eventChannel.send(OfferDetailsUiState.InfoDialog(title = title, message = message, cancelable = true))
        } else {
            val aemSpecificFailureMessage = offer.getErrorMessage(failureId)
            // A message that the offer defines for this failure code wins; otherwise the generic
            // activation failure text is used.
            val message = aemSpecificFailureMessage ?: resourcesProvider.getString(StringIds.activationFailureMessage)
            eventChannel.send(OfferDetailsUiState.Failure(error, failureId, message))
        }
    }
}
