/*
 * Address text paired with a format URL; a plain class, so equality compares references.
 */
package com.mivazo.frequentflyer.common.model

class SearchAddressModel(
    val addressString: String,
    val formatUrl: String,
)
