/*
 * Wraps the list of PricingTier entries that make up one pricing table.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

data class Pricing(
    val tiers: List<PricingTier>
)
