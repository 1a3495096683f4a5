/*
 * Paging counters for an offer query: current page, total pages, total results and size.
 */
package com.mivazo.frequentflyer.data.aem.api.model

data class AemOfferPageResponse(
    val currentPage: Int,
    val totalPages: Int,
    val totalResults: Int,
    val size: Int
)
