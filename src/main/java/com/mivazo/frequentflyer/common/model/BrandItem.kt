/*
 * Gives list code one type for merchant-backed and brand-content-backed brands, plus a Loading
 * placeholder. Both wrapping subclasses read their values from the wrapped object on every access,
 * and their toggleLikedState mutates that object in place.
 */
package com.mivazo.frequentflyer.common.model

sealed class BrandItem {
    abstract val id: String
    abstract val name: String
    abstract val description: String
    abstract val category: String
    abstract val isLiked: Boolean
    abstract val isSpecialOffer: Boolean
    abstract val brandType: BrandType
    abstract fun toggleLikedState()
    /**
     * Placeholder item with empty strings and no liked state; toggling it does nothing.
     */
    object Loading : BrandItem() {
        override val id: String
            get() = ""
        override val name: String
            get() = ""
        override val description: String
            get() = ""
        override val category: String
            get() = ""
        override val isSpecialOffer: Boolean
            get() = false
        override val brandType: BrandType
            get() = BrandType.VELOCITY
        override val isLiked: Boolean
            get() = false

        override fun toggleLikedState() {}
    }
    /**
     * Reports the wrapped merchant as ESTORE; the fully qualified type name is needed because
     * Merchant here would mean this nested class.
     */
    data class Merchant(val merchantContent: com.mivazo.frequentflyer.common.model.Merchant) : BrandItem() {
        override val id: String
            get() = merchantContent.id
        override val name: String
            get() = merchantContent.name
        override val description: String
            get() = merchantContent.description
        override val category: String
            get() = merchantContent.category
        override val isSpecialOffer: Boolean
            get() = merchantContent.isSpecialOffer
        override val brandType: BrandType
            get() = BrandType.ESTORE
        override val isLiked: Boolean
            get() = merchantContent.isLiked

        override fun toggleLikedState() {
            // No copy is made, so any other holder of the same Merchant instance sees this flip.
            merchantContent.isLiked = !merchantContent.isLiked
        }
    }
    /**
     * Wraps brand content as a VELOCITY item keyed by its code, with description, category and
     * special-offer status left empty or false.
     */
    data class AemBrand(val brand: BrandContent) : BrandItem() {
        override val id: String
            get() = brand.code
        override val name: String
            get() = brand.name
        override val description: String
            get() = ""
        override val category: String
            get() = ""
        override val isSpecialOffer: Boolean
            get() = false
        override val brandType: BrandType
            get() = BrandType.VELOCITY
        override val isLiked: Boolean
            get() = brand.isLiked

        override fun toggleLikedState() {
            brand.isLiked = !brand.isLiked
        }
    }
}
