/*
 * Flips a brand's liked flag, saves it and reports the outcome on the view-model channel. The new
 * value comes from the caller's wasLiked argument, not from the brand's current flag.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.mivazo.frequentflyer.common.model.LikedBrand
import kotlinx.coroutines.isActive

// region ToggleLikedBrandAction
internal class ToggleLikedBrandAction(
    private val viewModel: BrandDetailViewModel,
    private val brand: LikedBrand,
    private val wasLiked: Boolean,
    private val showSuccess: Boolean,
) {
    suspend fun invoke() {
        // Returns before any change if the channel is closed or the scope is cancelled, so the
        // brand is left untouched.
        if (viewModel.getViewModelChannel().isClosedForSend || !viewModel.viewModelScope.isActive) return
        // The brand object is changed in place. With wasLiked true, it ends up unliked whatever
        // isLiked held before.
        brand.isLiked = !wasLiked
        // The refreshing state is set to the new liked value before the save runs.
        viewModel.getViewModelChannel().send(BrandDetailEvent.SetRefreshing(brand.isLiked))
        viewModel.saveLikedBrand(brand)
        // Both outcomes are sent as ShowError events; showSuccess only chooses between the
        // like-success and like-error title and message pairs.
        if (showSuccess) viewModel.getViewModelChannel().send(BrandDetailEvent.ShowError(viewModel.getResources().getString(StringIds.likeSuccessTitle), viewModel.getResources().getString(StringIds.likeSuccessMessage)))
        else viewModel.getViewModelChannel().send(BrandDetailEvent.ShowError(viewModel.getResources().getString(StringIds.likeErrorTitle), viewModel.getResources().getString(StringIds.likeErrorMessage)))
    }
}
// endregion ToggleLikedBrandAction
