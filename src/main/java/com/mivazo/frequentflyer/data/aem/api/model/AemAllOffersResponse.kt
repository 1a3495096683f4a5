/*
 * Holds the all-offers payload as Gson reads it, mapping the lowercase JSON keys onto camel-case
 * properties. nbaoffers and page are optional.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName
import com.mivazo.frequentflyer.common.model.NBAOfferDto

data class AemAllOffersResponse(
    @SerializedName("activatedoffers")
    val activatedOffers: List<AemOffer>,
    @SerializedName("bauoffers")
    val bauOffers: List<AemOffer>,
    @SerializedName("nbaoffers")
    val nbaOffers: List<NBAOfferDto>?,
    val page: AemOfferPageResponse?
)
