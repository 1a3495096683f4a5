/*
 * Chooses the domestic or international trip config from remote config by the destination's flag,
 * then sends it with that flag.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.data.ipaas.api.model.ExplorePinTripConfig

class ShowTripConfigForDestination(
	private val viewModel: ExploreTripViewModel,
	private val remoteConfig: RemoteConfig
) {
	suspend operator fun invoke() {
		// A null destination counts as domestic.
		val isDomesticFlight = viewModel.destination?.isDomesticFlight ?: true
		val tripConfig = remoteConfig.explorePinTripConfig?.let {
			if (isDomesticFlight) it.domesticTrip else it.internationalTrip
		}

		// Missing remote trip config, or a null chosen half, falls back to the resource default.
		val tripConfigItem = tripConfig ?: ExplorePinTripConfig.getDefaultTripConfig(viewModel.resources)
		viewModel.eventChannel.send(
			ExploreTripEffect.TripConfigEvent(
				isDomesticFlight = isDomesticFlight,
				tripConfigItem
			)
		)
	}
}
