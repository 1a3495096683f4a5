/*
 * Pairs an id with its tracking URL string as a value.
 */
package com.mivazo.frequentflyer.common.model

data class EStoreClick(
    val id: String,
    val trackingUrl: String
)
