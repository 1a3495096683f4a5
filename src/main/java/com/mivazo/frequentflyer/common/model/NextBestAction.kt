/*
 * Holds one flag that tells whether the next-best-action feature is enabled.
 */
package com.mivazo.frequentflyer.common.model

data class NextBestAction(
    val isFeatureEnabled: Boolean
)
