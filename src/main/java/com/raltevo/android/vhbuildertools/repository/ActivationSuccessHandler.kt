/*
 * Chains the steps after an activation for one offer: save its loyalty promotion, rebuild the
 * offer around the saved promotion, attach the activation's error, then pair the result with
 * remote config.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.RemoteConfig
import io.reactivex.ObservableSource
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult
import com.mivazo.frequentflyer.data.vff.api.model.ActivationSuccess

internal class ActivationSuccessHandler(
    private val offer: Offer,
    private val repository: DashboardRepository
) : (ActivationSuccess) -> ObservableSource<Pair<ActivationResult, RemoteConfig>>? {
    override fun invoke(activation: ActivationSuccess): ObservableSource<Pair<ActivationResult, RemoteConfig>>? {
        // Returns null when the offer has no loyalty promotion, so nothing is saved and no stream
        // is produced.
        return offer.loyaltyPromotion?.let {
            repository.savePromotion(it)
                .map(OfferPromotionMapper(offer))
                .map(ActivationResultMapper(activation))
                .flatMap(ActivationResultHandler(repository))
        }
    }
}
