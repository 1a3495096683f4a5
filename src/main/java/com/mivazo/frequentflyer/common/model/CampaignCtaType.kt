package com.mivazo.frequentflyer.common.model

/**
 * Enum class represents campaign CTA types
 */
enum class CampaignCtaType {
    /**
     * Only two values, so an exhaustive when over this enum must handle both.
     */
    TYPE_ACTIVITY_STATEMENT,
    TYPE_ACTIVATED_OFFER_DETAIL
}
