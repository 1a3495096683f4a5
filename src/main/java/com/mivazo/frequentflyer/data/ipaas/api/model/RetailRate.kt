/*
 * Holds one rate entry for a currency, with its rate type; every value is a string.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

data class RetailRate(
    val currency: String,
    val effectiveRate: String,
    val rate: String,
    val rateType: String
)
