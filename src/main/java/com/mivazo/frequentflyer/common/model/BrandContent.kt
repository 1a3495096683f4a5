/*
 * Describes one brand's display content; isLiked is a var that BrandItem.AemBrand.toggleLikedState
 * flips in place, and isVelocityBrand defaults to false.
 */
package com.mivazo.frequentflyer.common.model

data class BrandContent(
    val code: String,
    val logoUrl: String,
    val heroImageRendition: Rendition?,
    val name: String,
    val tagLine: String,
    val category: String,
    val description: String,
    val ctaContainer: CtaContainer?,
    var isLiked: Boolean,
    val analyticsMeta: Map<String, String>?,
    val isVelocityBrand: Boolean = false,
)
