/*
 * Holds the minimum system version as a number and as a display name; either may be null.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

data class MinSystemVersion(
    @SerializedName("minSystemVersion") val minSystemVersion: Int?,
    @SerializedName("minSystemVersionName") val minSystemVersionName: String?
)
