/*
 * One pricing tier: range start, nullable bonus and discount types, amounts and retail rates.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

data class PricingTier(
    val minOfRange: Int,
    val bonusAmount: Double,
    val bonusType: BonusType?,
    val discountType:DiscountType?,
    val discountAmount: Double,
    val retailRates: List<RetailRate>
)
