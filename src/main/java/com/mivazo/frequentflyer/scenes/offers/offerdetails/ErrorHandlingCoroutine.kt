/*
 * Reports a load failure by emitting a cancelable error dialog built from resource strings,
 * followed by a Failure event carrying the throwable, so the dialog is sent first.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import com.raltevo.android.vhbuildertools.appwiring.StringIds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@ExperimentalCoroutinesApi
@FlowPreview
internal suspend fun OfferDetailsViewModel.errorHandlingCoroutine(e: Throwable) {
    val title = resourcesProvider.getString(StringIds.errorTitle)
    val message = resourcesProvider.getString(StringIds.loadErrorMessage)
    eventChannel.send(
        OfferDetailsUiState.InfoDialog(
            title = title,
            message = message,
            cancelable = true
        )
    )
    eventChannel.send(OfferDetailsUiState.Failure(throwable = e))
}
