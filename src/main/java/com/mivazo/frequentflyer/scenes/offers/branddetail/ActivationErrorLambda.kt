/*
 * Handles a failed offer activation by resolving an error code from the throwable, telling the
 * screen through the view model's event channel and reporting a failed activation result. The code
 * comes from an ActivationError directly, or from the first exception of a CompositeException when
 * that one is an ActivationError. Any other case uses the generic activation error text. Events go
 * out in a fixed order: an error event, then SelectOffer for the item, then the result.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.data.vff.api.model.ActivationError
import io.reactivex.exceptions.CompositeException
import kotlinx.coroutines.isActive

internal class ActivationErrorLambda(
    private val throwable: Throwable,
    private val viewModel: BrandDetailViewModel,
    private val isFirstOffer: Boolean,
    private val item: OfferContainer.AemOfferContainerItem,
    private val position: Int,
    private val itemIndex: Int,
) {
    public suspend fun invoke() {
        // Holds either the server error code or the localized fallback text, and this value is
        // passed unchanged to activationMessage and getErrorMessage.
        val multipleErrorCodes = when (throwable) {
            is ActivationError -> throwable.error.fault.detail.errorCode
            is CompositeException -> {
                // Only index 0 is checked, so an empty composite, or one whose first exception has
                // another type, gets the fallback text.
                if (throwable.exceptions.size > 0 && throwable.exceptions.get(0) is ActivationError) {
                    (throwable.exceptions.get(0) as ActivationError).error.fault.detail.errorCode
                } else {
                    viewModel.getResources().getString(StringIds.offerActivationError)
                }
            }
            else -> viewModel.getResources().getString(StringIds.offerActivationError)
        }
        val channel = viewModel.getViewModelChannel()
        // When the channel no longer accepts sends or the scope is cancelled, no events are sent,
        // but the failed result is still reported before returning.
        if (channel.isClosedForSend || !viewModel.viewModelScope.isActive) {
            viewModel.sendActivationResult(
                success = false,
                message = viewModel.activationMessage(itemIndex, item, position, multipleErrorCodes),
            )
            return
        }

        if (isFirstOffer) {
            channel.send(
                BrandDetailEvent.ShowError(
                    viewModel.getResources().getString(StringIds.activationErrorTitle),
                    viewModel.getResources().getString(StringIds.activationErrorMessage),
                ),
            )
        } else {
            channel.send(
                BrandDetailEvent.ShowThrowable(
                    throwable,
                    item.offer.getErrorMessage(multipleErrorCodes)
                        ?: viewModel.getResources().getString(StringIds.offerActivationError),
                ),
            )
        }

        channel.send(BrandDetailEvent.SelectOffer(position, item.offer))
        viewModel.sendActivationResult(
            success = false,
            message = viewModel.activationMessage(itemIndex, item, position, multipleErrorCodes),
        )
    }
}
