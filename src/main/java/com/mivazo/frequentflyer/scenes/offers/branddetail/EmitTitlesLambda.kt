/*
 * Sends a single ShowError event on the view model's event channel, with the brand detail error
 * title and message read from its resources.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import com.raltevo.android.vhbuildertools.appwiring.StringIds

internal class EmitTitlesLambda(
    private val viewModel: BrandDetailViewModel,
) {
    public suspend fun invoke() {
        val resources = viewModel.getResources()
        viewModel.getViewModelChannel().send(
            BrandDetailEvent.ShowError(
                resources.getString(StringIds.brandDetailErrorTitle),
                resources.getString(StringIds.brandDetailErrorMessage),
            ),
        )
    }
}
