/*
 * Clears the destination's pinned id, calls sendPinnedCardText, then hides the spinner; a null
 * destination skips only the clearing.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

class ClearPinnedDestination(
	private val viewModel: ExploreTripViewModel
) {
	suspend operator fun invoke() {
		viewModel.destination?.pinnedId = null
		viewModel.sendPinnedCardText()
		viewModel.eventChannel.send(ExploreTripEffect.HideSpinner)
	}
}
