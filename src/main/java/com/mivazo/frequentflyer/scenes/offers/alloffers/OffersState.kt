/*
 * Sealed states for the offer list: empty, refreshing, loading, loaded categories with an optional
 * selected one, and a list of offer containers.
 */
package com.mivazo.frequentflyer.scenes.offers.alloffers

import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.PartnerCategory

sealed class OffersState {

	object Empty : OffersState()

	object Refreshing : OffersState()

	class Loaded(val categories: List<PartnerCategory>, val selectedCategory: PartnerCategory?) : OffersState()

	object Loading : OffersState()

	/**
	 * hasMore defaults to false, so callers that omit it report no further offers.
	 */
	class Offers(val offers: List<OfferContainer>, val hasMore: Boolean = false) : OffersState()
}
