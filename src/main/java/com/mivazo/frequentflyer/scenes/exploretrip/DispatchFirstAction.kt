package com.mivazo.frequentflyer.scenes.exploretrip

import com.raltevo.android.vhbuildertools.prefetch.RewardStatus

class DispatchFirstAction(
	private val pair: Pair<RewardStatus, String>,
	private val viewModel: ExploreTripViewModel
) {
	/**
	 * Only the status half of the pair is read. The status ends the CTA's loading; any status other
	 * than these two shows the default trip.
	 */
	suspend operator fun invoke() {
		viewModel.eventChannel.send(ExploreTripEffect.HideProgress)
		when (pair.first) {
			RewardStatus.FIND_REWARD -> viewModel.eventChannel.send(ExploreTripEffect.ShowCtaWithoutPricing)
			RewardStatus.BUY_POINTS -> viewModel.eventChannel.send(ExploreTripEffect.ShowSecondaryCta)
			else -> viewModel.eventChannel.send(ExploreTripEffect.HideCta)
		}
	}
}
