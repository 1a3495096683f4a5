/*
 * Hides the spinner, then sends ShowDialogEvent2 with two resolved strings and the StringIds.M2
 * id, which is passed unresolved.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.raltevo.android.vhbuildertools.appwiring.StringIds

class NavigateToHome(
	private val viewModel: ExploreTripViewModel
) {
	suspend operator fun invoke() {
		viewModel.eventChannel.send(ExploreTripEffect.HideSpinner)
		viewModel.eventChannel.send(
			ExploreTripEffect.ShowDialogEvent2(
				viewModel.resources.getString(StringIds.E2),
				viewModel.resources.getString(StringIds.i5),
				StringIds.M2
			)
		)
	}
}
