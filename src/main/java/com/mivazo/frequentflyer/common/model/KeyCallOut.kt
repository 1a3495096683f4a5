package com.mivazo.frequentflyer.common.model

/**
 * Represents a single key callout asset.
 *
 * @property title the title of the callout.
 * @property iconUrl url for the icon.
 */
data class KeyCallOut(
	val title: String,
	val iconUrl: String?,
) {
	/**
	 * Passes title to synthesizeText with the promotion, which may be null.
	 */
	fun getSynthesizedKeyCallOut(loyaltyPromotion: LoyaltyPromotion?): String {
		return synthesizeText(loyaltyPromotion, title)
	}
}
