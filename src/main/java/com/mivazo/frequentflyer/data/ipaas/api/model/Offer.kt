/*
 * Carries the pricing details of a single offer within an offer set.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

data class Offer(
    val pricing: Pricing
)
