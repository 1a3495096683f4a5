/*
 * An API response entry whose optional CTA AemOffer.toAemContent converts to the domain form.
 */
package com.mivazo.frequentflyer.data.aem.api.model

data class ApiResponse(
    val title: String,
    val value: String,
    val ctaContainer: CtaContainer?
)
