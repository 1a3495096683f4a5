/*
 * Sends HideSpinner and then NavigateBack on the view model's event channel, with no check first;
 * each send can suspend.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEffect.HideSpinner
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEffect.NavigateBack

private class ResetSelectionEffect(private val viewModel: ExploreTripViewModel) {
    suspend fun execute() {
        // Always clear selection
        viewModel.eventChannel.send(HideSpinner)
        // Then navigate back
        viewModel.eventChannel.send(NavigateBack)
    }
}
