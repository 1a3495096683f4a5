/*
 * Holds one merchant as a local entity. Unlike MerchantResponse, every field is a non-null String,
 * so missing values must be supplied before it is built.
 */
package com.mivazo.frequentflyer.data.estore.local.entities

class MerchantEntity(
    val id: String,
    val logo: String,

    val name: String,

    val rate: String,

    val description: String,

    val category: String,

    val specialOffer: String,

    val terms: String,

    val validFrom: String,

    val validTo: String,

    val rateWas: String,

    val specialOfferDescription: String
)
