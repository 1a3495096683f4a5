/*
 * Enum of offer filters keyed by their display label.
 */
package com.mivazo.frequentflyer.common.model

enum class OfferFilterType(val filter: String) {
    FAVORITES("Favorites"),
    ALL_CATEGORIES("All categories"),
    ONLINE_SHOPPING("Online Shopping"),
    AEM("AEM");

    companion object {
        fun fromFilter(filter: String): OfferFilterType {
            val offerFilterType = if (filter.isNotEmpty()) {
                values().find { it.filter == filter }
            } else {
                ALL_CATEGORIES
            }
            // An empty label maps to ALL_CATEGORIES; an unmatched label, e.g. "favorites" with
            // different case, falls back to AEM.
            return offerFilterType ?: AEM
        }
    }
}
