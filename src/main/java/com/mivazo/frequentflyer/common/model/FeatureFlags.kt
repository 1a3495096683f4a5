/*
 * Models feature flags as a key, test variation and values, and decides whether a flag is live:
 * enabled for Android, inside any start and end times, and allowed for the current tier.
 */
package com.mivazo.frequentflyer.common.model

import com.raltevo.android.vhbuildertools.membership.CardTier

data class FeatureFlags(
    val featureFlags: List<FeatureFlag> = emptyList()
) {
    data class FeatureFlag(
        val featureFlagKey: FeatureFlagKey = FeatureFlagKey.unknown,
        val testVariation: String = "",
        val featureFlagKeyValues: FeatureFlagValues
    )

    enum class FeatureFlagKey {
        unknown,
        maintenanceMode
    }

    data class FeatureFlagValues(
        val analyticsMetaData: String = "",
        val isActiveForAndroid: Boolean = false,
        val endDate: Long = 0L,
        val startDate: Long = 0L,
        val tiers: List<CardTier> = emptyList(),
        val metaData: String = "",
        var currentTier: CardTier? = null
    ) {
        fun isActiveAndWithinTimeframe(): Boolean {
            // Times are compared with System.currentTimeMillis, and a value of 0 or less means
            // unset, so that bound never blocks.
            val startBool = startDate > 0L && startDate > System.currentTimeMillis()
            val endBool = endDate > 0L && endDate < System.currentTimeMillis()
            // An empty tier list or an unset current tier places no restriction.
            val tierBool = currentTier?.let { tier ->
                tiers.isEmpty() || tiers.contains(tier)
            } ?: true
            // For example, startDate 0, an endDate already past and isActiveForAndroid true still
            // give false.
            return isActiveForAndroid && !startBool && !endBool && tierBool
        }
    }
}
