/*
 * Brand entry with a mutable liked flag; other descriptive fields default to empty or false.
 */
package com.mivazo.frequentflyer.common.model

data class LikedBrand(
	val identifier: String,
	val brandType: BrandType,
	var isLiked: Boolean,
	val name: String = "",
	val description: String = "",
	val category: String = "",
	val specialOffer: Boolean = false,
)
