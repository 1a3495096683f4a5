/*
 * Extends the given URL with buildUrlWithCctp and ExploreLink.FindRewardSeat, then passes the
 * result to the view model's openChromeTab.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.raltevo.android.vhbuildertools.datetime.buildUrlWithCctp
import com.raltevo.android.vhbuildertools.mq.ExploreLink

class RbeUrlHandler(
	private val viewModel: ExploreTripViewModel
) : (String) -> Unit {
	override fun invoke(rbeUrl: String) {
		val explorePinUrl =
			rbeUrl.buildUrlWithCctp(ExploreLink.FindRewardSeat)

		viewModel.openChromeTab(explorePinUrl)
	}
}
