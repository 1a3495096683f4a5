/*
 * Generic envelope pairing a payload of type T with a numeric code and a status string.
 */
package com.mivazo.frequentflyer.data.estore.api.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class EStoreResponse<T>(
    val data: T,
    val code: Int,
    val status: String
)
