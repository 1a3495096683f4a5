/*
 * Gson-mapped promo code option with an optional title and code plus a preselected flag.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

class PointsBoosterPromoCode(
    @SerializedName("title")
    val title: String?,
    @SerializedName("promoCode")
    val promoCode: String?,
    @SerializedName("preselected")
    val preselected: Boolean,
)
