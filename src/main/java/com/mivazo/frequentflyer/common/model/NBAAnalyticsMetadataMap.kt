/*
 * Holds a nullable offer id that Gson maps from the JSON key "offerid".
 */
package com.mivazo.frequentflyer.common.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class NBAAnalyticsMetadataMap(
    @SerializedName("offerid") val offerid: String?
)
