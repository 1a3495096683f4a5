/*
 * An optional title plus an optional list of offer items, which Gson fills from the
 * relevantOfferItemList key.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName

data class RelevantOffers(
	private val title: String?,
	@SerializedName("relevantOfferItemList")
	private val offerPromoCodes: List<RelevantOfferItem>?
) {

	fun getOfferPromoCodes() = offerPromoCodes

	fun getTitle() = title
}
