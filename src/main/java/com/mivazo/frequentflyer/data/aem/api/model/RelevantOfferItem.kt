/*
 * A single relevant offer, identified only by its promo code string.
 */
package com.mivazo.frequentflyer.data.aem.api.model

data class RelevantOfferItem(
	private val promoCode : String,
) {

    fun getPromoCode() = promoCode
}
