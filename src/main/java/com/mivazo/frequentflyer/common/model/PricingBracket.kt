/*
 * Pairs a points amount and price with a bracket type describing any bonus or discount.
 */
package com.mivazo.frequentflyer.common.model

data class PricingBracket(val points: Int, val price: Double, val pricingBracketType: PricingBracketType) {

    /**
     * None has no badge; every other subtype carries a badgeAmount as a flat or percentage value.
     */
    sealed class PricingBracketType {
        object None : PricingBracketType()
        data class BonusFlat(val badgeAmount: Int) : PricingBracketType()
        data class BonusPercentage(val badgeAmount: Int) : PricingBracketType()
        data class DiscountPercentage(val badgeAmount: Int) : PricingBracketType()
        data class DiscountFlat(val badgeAmount: Int) : PricingBracketType()
    }
}
