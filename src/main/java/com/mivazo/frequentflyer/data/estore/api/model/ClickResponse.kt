/*
 * Wraps a single ClicksDetails value as the body of a click response.
 */
package com.mivazo.frequentflyer.data.estore.api.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ClickResponse(
    val clicksDetails: ClicksDetails,
)
