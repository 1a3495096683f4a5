/*
 * Wraps one analytics metadata string, which Gson reads from the JSON key "analytics-metadata".
 */
package com.mivazo.frequentflyer.common.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class NBAAnalyticsMetadata(

    @SerializedName("analytics-metadata")
    val analyticsMetadata: String
)
