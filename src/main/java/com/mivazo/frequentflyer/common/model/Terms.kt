package com.mivazo.frequentflyer.common.model

data class Terms(val title: String, val termsAndConditions: String) {
    /**
     * Called on a nullable receiver without ?., so synthesizeText is an extension that accepts
     * null.
     */
    fun getSynthesizedText(loyaltyPromotion: LoyaltyPromotion?): String {
        return loyaltyPromotion.synthesizeText(termsAndConditions)
    }
}
