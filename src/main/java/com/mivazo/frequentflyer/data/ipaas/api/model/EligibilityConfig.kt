/*
 * Gson config with optional sunset and grace MinSystemVersion values, each left null when its key
 * is absent from the JSON.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

data class EligibilityConfig(
    @SerializedName("sunsetEligibility")
    val sunsetEligibility: MinSystemVersion?,

    @SerializedName("graceEligibility")
    val graceEligibility: MinSystemVersion?,
)
