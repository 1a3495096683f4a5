/*
 * Sends an OpenUrl event carrying the given url on the view model's event channel.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

internal class EmitMessageLambda(
    private val viewModel: BrandDetailViewModel,
    private val url: String,
) {
    public suspend fun invoke() {
        viewModel.getViewModelChannel().send(BrandDetailEvent.OpenUrl(url))
    }
}
