/*
 * Models entries of a dashboard list as either an offer wrapper, compared by its offer, or the
 * single Placeholder object.
 */
package com.raltevo.android.vhbuildertools.dashboard3

import com.mivazo.frequentflyer.common.model.Offer

sealed class DashboardItem {
    class OfferItem(
        val offer: Offer,
    ) : DashboardItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OfferItem) return false
            if (offer != other.offer) return false
            return true
        }

        override fun hashCode(): Int {
            return offer.hashCode()
        }

        override fun toString(): String {
            return "OfferItem(offer=$offer)"
        }
    }

    /**
     * As an object it has one instance, so a Placeholder equals only itself and no OfferItem.
     */
    object Placeholder : DashboardItem()
}
