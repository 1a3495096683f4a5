/*
 * Holds a button label and step texts that can be filled in against an optional loyalty promotion.
 */
package com.mivazo.frequentflyer.common.model

/**
 * Data class to represent redemption info
 */
data class Redemption(
        val buttonLabel: String,
        val steps: List<String>
) {
    /**
     * Returns a new list with the same size and order as steps, each passed through synthesizeText
     * with the given promotion, even when it is null.
     */
    fun getSynthesizedSteps (loyaltyPromotion: LoyaltyPromotion?): List<String> {
        val synthesizedSteps = arrayListOf<String>()
        for (step in steps) {
            val synthesizedStep = synthesizeText(loyaltyPromotion, step)
            synthesizedSteps.add(synthesizedStep)
        }
        return synthesizedSteps
    }
}
