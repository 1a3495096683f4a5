/*
 * Gson response holding optional Android sunset eligibility from the "android" key.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

data class RemoteSunsetConfigResponse(
    @SerializedName("android")
    val androidEligibility: EligibilityConfig?,
)
