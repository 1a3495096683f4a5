/*
 * Partner details as display strings, with an optional call-to-action container and a required
 * rendition.
 */
package com.mivazo.frequentflyer.common.model

data class Partner(
    val code: String,
    val logo: String,
    val category: String,
    val name: String,
    val tagLine: String,
    val description: String,
    val categoryColor: String,
    val ctaContainer: CtaContainer?,
    val rendition: Rendition,
)
