package com.mivazo.frequentflyer.scenes.exploretrip

import com.raltevo.android.vhbuildertools.appwiring.StringIds

class NavigateToHome(
	private val viewModel: ExploreTripViewModel
) {
	suspend operator fun invoke() {
		// Completed goes out before the search result, so receivers see them in that order.
		viewModel.eventChannel.send(ExploreTripAction2.Completed)
		viewModel.eventChannel.send(
			ExploreTripAction2.ShowSearchResult(
				viewModel.strings.getString(StringIds.E2),
				viewModel.strings.getString(StringIds.i5),
				StringIds.M2
			)
		)
	}
}
