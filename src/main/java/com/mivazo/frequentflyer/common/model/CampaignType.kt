package com.mivazo.frequentflyer.common.model

/**
 * Enum class represents campaign types
 */
enum class CampaignType {
    TYPE_PREFULFILMENT,
    TYPE_POSTFULFILMENT,
    TYPE_ACTIVATED,
    /**
     * Declaration order sets ordinals, so reordering changes any ordinal-based comparison or
     * storage.
     */
    NONE
}
