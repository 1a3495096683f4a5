/*
 * Rewards store banner content; its partner type is found by a case-insensitive substring search
 * of the image alt text for RewardsStoreType keys.
 */
package com.mivazo.frequentflyer.common.model

data class RewardsStoreAem(
    val analyticsMetadata: Map<String, String>,
    val ctaContainer: CtaContainer,
    val description: String,
    //True means image show should be half width
    val halfWidthBanner: Boolean,
    val imageAlt: String,
    val backgroundImage: String,
    val renditions: Rendition?,
    val disclaimer: Disclaimer?,
    val title: String
){
    /**
     * More than one of these checks can be true at once, since each only tests whether imageAlt
     * contains its key.
     */
    fun isCollinson(): Boolean {
        return imageAlt.contains(RewardsStoreType.COLLINSON.key, true)
    }

    fun isLuxuryEscapes(): Boolean {
        return imageAlt.contains(RewardsStoreType.LUXURY_ESCAPES.key, true)
    }

    fun isMyer(): Boolean {
        return imageAlt.contains(RewardsStoreType.MYER.key, true)
    }

    fun isVirginWines(): Boolean {
        return imageAlt.contains(RewardsStoreType.VIRGIN_WINES.key, true)
    }
}
