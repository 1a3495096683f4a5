/*
 * Holds feature flags by id; the list defaults to empty, and each flag defaults to off.
 */
package com.mivazo.frequentflyer.common.model

data class FeatureFlagConfig(
    val featureFlags: List<FeatureFlag> = emptyList()
) {
    data class FeatureFlag(
        val featureId: String, val isEnabled: Boolean = false
    )
}
