/*
 * Sends ShowPricingBracket for the given bracket and then HideSpinner, in that order, with no
 * check of channel or scope state first.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.mivazo.frequentflyer.common.model.PricingBracket
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEffect.HideSpinner
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEffect.ShowPricingBracket

private class PricingBracketEffect(
    private val viewModel: ExploreTripViewModel,
    private val bracket: PricingBracket
) {
    suspend fun execute() {
        viewModel.eventChannel.send(ShowPricingBracket(bracket))
        // Then clear the selection
        viewModel.eventChannel.send(HideSpinner)
    }
}
