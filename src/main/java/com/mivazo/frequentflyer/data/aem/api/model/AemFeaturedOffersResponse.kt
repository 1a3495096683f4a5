/*
 * Gson shape of the featured offers response: featured BAU offers, activated offers and optional
 * page data.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName

data class AemFeaturedOffersResponse(
    @SerializedName("featuredbauoffers")
    val featuredOffers: List<AemOffer>,
    @SerializedName("activatedoffers")
    val activatedOffers: List<AemOffer>,
    val page: AemOfferPageResponse?
)
