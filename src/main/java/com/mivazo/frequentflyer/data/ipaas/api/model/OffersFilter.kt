/*
 * Gson-mapped filter holding an enabled flag and a from and to string pair.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

class OffersFilter(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("from")
    val from: String,
    @SerializedName("to")
    val to: String,
)
