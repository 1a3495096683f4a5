/*
 * Holds the JSON "lastModified" value as a Long.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName

data class OffersLastUpdatedTime(
    @SerializedName("lastModified")
    val lastUpdatedTime: Long
)
