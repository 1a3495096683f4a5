/*
 * Holds featured and activated offers plus a display count, compared by value across all three
 * fields. allOffers builds a fresh list of wrappers on each read from featuredOffers alone, so
 * activatedOffers and maxDisplayOffers have no effect on that list.
 */
package com.raltevo.android.vhbuildertools.dashboard3

import com.mivazo.frequentflyer.common.model.Offer

class DashboardOffers(
    val featuredOffers: List<Offer>,
    var activatedOffers: List<Offer>,
    val maxDisplayOffers: Int
) {

    /** The featured offers as dashboard items, in their order. */
    val allOffers: List<DashboardItem.OfferItem>
        get() = featuredOffers.map { DashboardItem.OfferItem(it) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardOffers) return false
        if (featuredOffers != other.featuredOffers) return false
        if (activatedOffers != other.activatedOffers) return false
        if (maxDisplayOffers != other.maxDisplayOffers) return false
        return true
    }

    override fun hashCode(): Int {
        // activatedOffers is a var, so reassigning it after an instance is stored in a hash-based
        // collection changes this hash and equals result, and the entry can no longer be found.
        var result = featuredOffers.hashCode()
        result = 31 * result + activatedOffers.hashCode()
        result = 31 * result + maxDisplayOffers.hashCode()
        return result
    }

    override fun toString(): String {
        return "DashboardOffers(featuredOffers=$featuredOffers, activatedOffers=$activatedOffers, maxDisplayOffers=$maxDisplayOffers)"
    }


}
