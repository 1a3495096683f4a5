/*
 * Sends an OpenContactUs effect built from the account summary's tier and membership id and the
 * remote config's contact info.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary

class ShowAccountSummary(
	private val viewModel: ExploreTripViewModel,
	private val pair: Pair<AccountSummary, RemoteConfig>
) {
	suspend operator fun invoke() {
		viewModel.eventChannel.send(
			ExploreTripEffect.OpenContactUs(
				pair.first.tier,
				pair.second.contactInfo,
				pair.first.membershipId
			)
		)
	}
}
