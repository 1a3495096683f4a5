/*
 * Partner stores, each keyed by text matched inside banner alt text.
 */
package com.mivazo.frequentflyer.common.model

enum class RewardsStoreType(val key: String) {
    COLLINSON("Reward Store"),
    LUXURY_ESCAPES("Luxury-Escapes"),
    MYER("Myer"),
    VIRGIN_WINES("Virgin-Wines-Redemption")
}
