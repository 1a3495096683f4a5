package com.mivazo.frequentflyer.common.model

data class Terms(val title: String, val termsAndConditions: String) {
    /**
     * The promotion may be null; the text then comes back unchanged.
     */
    fun getSynthesizedText(loyaltyPromotion: LoyaltyPromotion?): String {
        return synthesizeText(loyaltyPromotion, termsAndConditions)
    }
}
