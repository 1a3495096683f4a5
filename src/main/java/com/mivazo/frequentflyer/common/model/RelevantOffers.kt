package com.mivazo.frequentflyer.common.model

/**
 * Data class to represent info for Relevant offers
 */
data class RelevantOffers(
        val title: String,
        val offerPromoCodes: List<String>
)
