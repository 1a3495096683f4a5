/*
 * Response body holding the offer id strings read from JSON "offerIds".
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName

data class NBATargetResponse(
    @SerializedName("offerIds")
    val offerIds: List<String>
)
