package com.mivazo.frequentflyer.scenes.exploretrip

import com.mivazo.frequentflyer.common.model.PricingBracket
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEvent.ClearSelection
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEvent.ShowPricingBracket

private class PricingBracketEffect(
    private val viewModel: ExploreTripViewModel,
    private val bracket: PricingBracket
) {
    /**
     * The two sends run in sequence, so ShowPricingBracket always precedes ClearSelection on the
     * channel.
     */
    suspend fun execute() {
        viewModel.eventChannel.w(ShowPricingBracket(bracket))
        // Then clear the selection
        viewModel.eventChannel.w(ClearSelection)
    }
}
