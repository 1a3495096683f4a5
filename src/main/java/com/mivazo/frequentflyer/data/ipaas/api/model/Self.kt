/*
 * Gson-mapped link object whose JSON href value is exposed as url.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

class Self(
    @SerializedName("href")
    val url: String?
)
