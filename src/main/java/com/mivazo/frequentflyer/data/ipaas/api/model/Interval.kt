package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

/** A time window of the remote config, as the API sends it. */
data class Interval(
    @SerializedName("from") val from: String,
    @SerializedName("to") val to: String,
)
