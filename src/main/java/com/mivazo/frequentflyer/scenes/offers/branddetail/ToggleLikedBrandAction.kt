package com.mivazo.frequentflyer.scenes.offers.branddetail

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.mivazo.frequentflyer.common.model.LikedBrand
import kotlinx.coroutines.isActive

// region ToggleLikedBrandAction
private class ToggleLikedBrandAction(
    private val viewModel: BrandDetailViewModel,
    private val brand: LikedBrand,
    private val wasLiked: Boolean,
    private val showSuccess: Boolean,
) {
    suspend fun invoke() {
        // Returns before touching brand, so a closed channel or cancelled scope leaves isLiked
        // unchanged.
        if (viewModel.viewModelChannel.isClosedForSend || !viewModel.viewModelScope.isActive) return
        // Flips relative to wasLiked, not the current isLiked, so repeated calls set the same
        // value.
        brand.isLiked = !wasLiked
        viewModel.viewModelChannel.send(BrandDetailState.SetRefreshing(brand.isLiked))
        viewModel.saveLikedBrand(brand)
        // Both outcomes use ShowError; showSuccess only picks the strings.
        if (showSuccess) viewModel.viewModelChannel.send(BrandDetailState.ShowError(viewModel.resources.getString(StringIds.likeSuccessTitle), viewModel.resources.getString(StringIds.likeSuccessMessage)))
        else viewModel.viewModelChannel.send(BrandDetailState.ShowError(viewModel.resources.getString(StringIds.likeErrorTitle), viewModel.resources.getString(StringIds.likeErrorMessage)))
    }
}
// endregion ToggleLikedBrandAction
