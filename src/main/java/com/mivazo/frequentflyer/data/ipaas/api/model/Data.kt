/*
 * Gson wrapper whose liked and saved keys fill likedBrands and savedOffers, and either one may be
 * null.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("liked")
    val likedBrands: LikedBrands?,

    @SerializedName("saved")
    val savedOffers: SavedOffers?,
)
