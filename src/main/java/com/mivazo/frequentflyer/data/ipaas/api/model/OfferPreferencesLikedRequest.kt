/*
 * Request body whose optional data field carries the offer preference list.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

class OfferPreferencesLikedRequest(
    val data: OfferPreferencesList?,
)
