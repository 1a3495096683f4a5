/*
 * Immutable pair of an offer's identifier string and its brand type.
 */
package com.mivazo.frequentflyer.common.model

data class SavedOffer(
    val identifier: String,
    val brandType: BrandType
)
