/*
 * Carries a click's id and tracking URL, which toClick copies into EStoreClick.
 */
package com.mivazo.frequentflyer.data.estore.api.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ClicksDetails(
    val id: String,
    val trackingUrl: String,
)
