/*
 * Shows an error dialog through the view model's event channel and then hides the spinner. Both
 * steps are skipped if the channel is closed for sending or the view model scope is no longer
 * active.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.raltevo.android.vhbuildertools.appwiring.StringIds
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.isActive
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEffect.HideSpinner
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEffect.ShowDialogEvent

private class TripErrorEffect(
    private val viewModel: ExploreTripViewModel,
    private val isNetworkError: Boolean
) {
    suspend fun execute() {
        // Stop when the channel is closed or the owner's scope is no longer active
        if (viewModel.eventChannel.isClosedForSend || !viewModel.viewModelScope.isActive) return
        // Network errors get a titled dialog built from the network strings; every other error
        // gets the generic message with a null title.
        if (isNetworkError) {
            viewModel.eventChannel.send(
                ShowDialogEvent(
                    title = viewModel.resources.getString(StringIds.networkErrorTitle),
                    message = viewModel.resources.getString(StringIds.networkErrorMessage)
                )
            )
        } else {
            viewModel.eventChannel.send(
                ShowDialogEvent(
                    title = null,
                    message = viewModel.resources.getString(StringIds.genericErrorMessage)
                )
            )
        }
        // Runs after both branches, so the spinner is hidden only once the dialog event has been
        // sent.
        viewModel.eventChannel.send(HideSpinner)
    }
}
