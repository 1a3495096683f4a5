/*
 * Lowercase constants, each carrying the same text as its own name in type.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

enum class DiscountType(val type: String) {
    percentage("percentage"),
    flat("flat"),
}
