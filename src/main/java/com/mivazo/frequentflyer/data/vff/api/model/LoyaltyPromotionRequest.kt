/*
 * Carries a promotion code, its provider and a member ID together.
 */
package com.mivazo.frequentflyer.data.vff.api.model

data class LoyaltyPromotionRequest(
    val promotionCode: String,
    val promotionProvider: String,
    val memberId: String
)
