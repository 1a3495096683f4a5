/*
 * Sends the resource default trip config with the domestic flag set to true, whatever the
 * destination or remote config.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.mivazo.frequentflyer.data.ipaas.api.model.ExplorePinTripConfig

class ShowDefaultTripConfig(
	private val viewModel: ExploreTripViewModel
) {
	suspend operator fun invoke() {
		viewModel.eventChannel.send(
			ExploreTripEffect.TripConfigEvent(
				true,
				ExplorePinTripConfig.getDefaultTripConfig(viewModel.resources)
			)
		)
	}
}
