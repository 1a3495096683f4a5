/*
 * Holds the error code, which Gson reads from the errorcode key.
 */
package com.mivazo.frequentflyer.data.vff.api.model

import com.google.gson.annotations.SerializedName

data class FaultDetail(
    @SerializedName("errorcode")
    val errorCode: String
)
