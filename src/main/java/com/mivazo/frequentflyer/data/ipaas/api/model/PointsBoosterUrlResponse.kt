/*
 * Holds a points booster URL reply, with @SerializedName mapping the JSON keys createdAt and
 * updatedAt onto creationTime and updatedTime.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only links is declared non-null; every other field may be null when its key is absent.
 */
class PointsBoosterUrlResponse(

    @SerializedName("application")
    val application: String?,

    @SerializedName("createdAt")
    val creationTime: String?,

    @SerializedName("links")
    val links: Links,

    @SerializedName("memberValidation")
    val memberValidation: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("updatedAt")
    val updatedTime: String?
)
