/*
 * Groups the liked-brand entries sent inside an offer preferences request.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

class OfferPreferencesList(
    val offerPreferences: List<LikedBrandRequest>,
)
