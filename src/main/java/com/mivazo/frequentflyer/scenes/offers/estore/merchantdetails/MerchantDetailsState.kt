package com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails

import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

/** The events that the merchant details view model sends to its screen. */
sealed class MerchantDetailsState {
    data class MerchantLoaded(val merchant: Merchant) : MerchantDetailsState()

    /** A special offer: no rate row. */
    object EmptyState : MerchantDetailsState()

    /** A plain merchant: the rate row shows. */
    object LoadingState : MerchantDetailsState()

    data class ValidDateState(val validDate: String) : MerchantDetailsState()

    /** The load finished: the progress goes away. */
    object OfflineState : MerchantDetailsState()

    /** The description text to show. */
    data class ErrorMessage(val message: String) : MerchantDetailsState()

    /** The merchant has a former rate to show beside its rate. */
    data class MerchantUpdated(val merchant: Merchant) : MerchantDetailsState()

    /** The how-it-works rows: title and description. */
    data class StepsLoaded(val steps: List<Pair<String, String>>) : MerchantDetailsState()

    data class DialogState(
        val title: String,
        val content: String,
        val shouldCloseActivity: Boolean = false,
    ) : MerchantDetailsState()

    data class CelebrationState(
        val celebrationState: CelebrationStates,
        val celebration: Celebration,
    ) : MerchantDetailsState()

    data class ToggleState(val isLiked: Boolean) : MerchantDetailsState()
}
