/*
 * Pairs an offer title with an OfferTypeValue that may be null.
 */
package com.mivazo.frequentflyer.data.aem.api.model

data class OfferType(val title: String, val value: OfferTypeValue?)
