/*
 * Gson maps the "bauoffers" and "activatedoffers" JSON keys onto these two last-updated values.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName

data class AemLastUpdatedResponse(
    @SerializedName("bauoffers")
    val bauOffersLastUpdatedTime: OffersLastUpdatedTime,
    @SerializedName("activatedoffers")
    val activatedOffers: OffersLastUpdatedTime
)
