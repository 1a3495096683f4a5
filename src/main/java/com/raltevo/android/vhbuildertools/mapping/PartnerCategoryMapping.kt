package com.raltevo.android.vhbuildertools.mapping

import com.mivazo.frequentflyer.common.model.OfferFilterType
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.data.aem.local.entities.PartnerCategoryEntity

/**
 * offerFilterType must match an OfferFilterType name, or valueOf throws.
 */
fun PartnerCategoryEntity.toPartnerCategory() = PartnerCategory(
	code = code,
	color = color,
	label = label,
	offerFilterType =  OfferFilterType.valueOf(offerFilterType)
)
