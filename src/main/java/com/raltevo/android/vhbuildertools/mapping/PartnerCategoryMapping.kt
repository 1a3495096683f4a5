package com.raltevo.android.vhbuildertools.mapping

import com.mivazo.frequentflyer.common.model.OfferFilterType
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.data.aem.local.entities.PartnerCategoryEntity

/**
 * type must match an OfferFilterType name, or valueOf throws.
 */
fun PartnerCategoryEntity.toPartnerCategory() = PartnerCategory(
	name = name,
	color = color,
	iconUrl = iconUrl,
	type =  OfferFilterType.valueOf(type)
)
