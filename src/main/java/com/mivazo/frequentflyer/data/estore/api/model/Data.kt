/*
 * Groups a merchant id with device and source strings, all of them non-null.
 */
package com.mivazo.frequentflyer.data.estore.api.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class Data(
    val merchantId: String,
    val device: String,
    val source: String,
)
