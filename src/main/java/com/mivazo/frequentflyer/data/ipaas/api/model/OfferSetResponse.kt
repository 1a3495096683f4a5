package com.mivazo.frequentflyer.data.ipaas.api.model

/**
 * offers is declared non-null; an empty list means the set has no offers.
 */
data class OfferSetResponse(
    val offers: List<Offer>,
)
