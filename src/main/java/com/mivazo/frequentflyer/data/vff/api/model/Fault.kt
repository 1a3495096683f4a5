/*
 * Fault part of an error body; Gson maps the JSON key faultstring to faultString.
 */
package com.mivazo.frequentflyer.data.vff.api.model

import com.google.gson.annotations.SerializedName

data class Fault(
    @SerializedName("faultstring")
    val faultString: String,
    val detail: FaultDetail
)
