package com.mivazo.frequentflyer.scenes.exploretrip

import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEvent.ClearSelection
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEvent.NavigateBack

/**
 * Sends exactly two events per call and checks no state first.
 */
private class ResetSelectionEffect(private val viewModel: ExploreTripViewModel) {
    suspend fun execute() {
        // Always clear selection
        viewModel.eventChannel.w(ClearSelection)
        // Then navigate back
        viewModel.eventChannel.w(NavigateBack)
    }
}
