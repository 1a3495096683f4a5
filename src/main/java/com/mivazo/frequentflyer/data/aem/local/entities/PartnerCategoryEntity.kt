package com.mivazo.frequentflyer.data.aem.local.entities

/**
 * One stored partner category, keyed by name; type holds an OfferFilterType name.
 */
data class PartnerCategoryEntity(val name: String, val color: String, val iconUrl: String, val type: String)
