/*
 * Maps a stored liked brand to LikedBrand. The brandType value must match a BrandType constant
 * name, or valueOf throws.
 */
package com.raltevo.android.vhbuildertools.mapping

import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.data.aem.local.entities.LikedBrandEntity

fun LikedBrandEntity.toLikedBrand() = LikedBrand(
	identifier = id,
	brandType = BrandType.valueOf(brandType),
	isLiked = liked
)
