/*
 * Request body giving the merchant id plus device and source strings for creating a user click.
 */
package com.mivazo.frequentflyer.data.estore.api.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class CreateUserClickRequest(
    val merchantId: String,
    val extraDevice: String,
    val extraSource: String,
)
