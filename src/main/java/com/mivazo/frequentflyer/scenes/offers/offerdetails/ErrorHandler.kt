/*
 * Works as an error callback that either retries loading partner offers for the stored partner id,
 * ignoring the throwable, or reports it through errorHandlingCoroutine on the main dispatcher.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ErrorHandler(
    private val retryPartnerOffers: Boolean,
    private val viewModel: OfferDetailsViewModel,
    private val partnerId: String
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        if (retryPartnerOffers) {
            viewModel.callLoadPartnerOffers(partnerId)
        } else {
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.main) {
                viewModel.errorHandlingCoroutine(e)
            }
        }
    }
}
