/*
 * Activates one loyalty promotion for a member by passing the membership id, promotion code and
 * provider to the repository, in that order, and returning its response unchanged. Any exception
 * from the repository propagates out of call.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.ActivationResponse
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepository
import java.util.concurrent.Callable

/**
 * [Callable] created to activate promo through the repository
 * Return the ActivationResponse
 */
class PromotionActivationTask(
    private val vffRepository: LoyaltyPromotionRepository,
    private val membershipId: String,
    private val promotionCode: String,
    private val promotionProvider: String
) : Callable<ActivationResponse> {

    override fun call(): ActivationResponse {
        return vffRepository.activatePromotion(
            membershipId,
            promotionCode,
            promotionProvider
        )
    }
}
