/*
 * Sealed item types for an offer list; only the offer-wrapping item overrides the defaults, so
 * every other item reports not activated and has no contained offer.
 */
package com.mivazo.frequentflyer.common.model

sealed class OfferContainer {

    object Loading : OfferContainer()

    data class AemOfferContainerItem(val offer: Offer) : OfferContainer() {

        override fun isOfferActivated(): Boolean {
            // A null promotion or a null flag counts as not activated.
            return offer.loyaltyPromotion?.isOfferAlreadyActivated == true
        }

        override fun getContainedOffer(): Offer {
            return offer
        }
    }

    data class EStoreOfferContainerItem(val merchantOffer: Merchant) : OfferContainer()

    open fun isOfferActivated(): Boolean {
        return false
    }

    open fun getContainedOffer(): Offer? {
        return null
    }

    sealed class LikeMoreBrands {
        object LikeMore : OfferContainer()
    }
}
