package com.mivazo.frequentflyer.common.model

/**
 * VELOCITY marks brand-content and Loading items; ESTORE marks merchant items.
 */
enum class BrandType {
    VELOCITY,
    ESTORE
}
