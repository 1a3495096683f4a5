/*
 * Sends a ShowDialogEvent with a null first argument and one resolved string, then hides the
 * spinner.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.raltevo.android.vhbuildertools.appwiring.StringIds

class NavigateToTripBuilder(
	private val viewModel: ExploreTripViewModel
) {
	suspend operator fun invoke() {
		viewModel.eventChannel.send(
			ExploreTripEffect.ShowDialogEvent(
				null,
				viewModel.resources.getString(StringIds.k2)
			)
		)
		viewModel.eventChannel.send(ExploreTripEffect.HideSpinner)
	}
}
