/*
 * Immutable partner model whose private fields are exposed only through getters; renditions, tag
 * line, description and ctaContainer may be null.
 */
package com.mivazo.frequentflyer.data.aem.api.model

data class Partner(
	private val value: String,
	private val logo: String,
	private val renditions: Rendition?,
	private val categoryColor: String,
	private val category: String,
	private val name: String,
	private val tagLine: String?,
	private val description: String?,
	private val ctaContainer: CtaContainer?
) {
    fun getValue() = value

    fun getLogo() = logo

    /**
     * Null when no Rendition is attached, so callers must check before choosing an image.
     */
    fun getRenditions() = renditions

    fun getCategoryColor() = categoryColor

    fun getCategory() = category

    fun getName() = name

    fun getTagLine() = tagLine

    fun getDescription() = description

    fun getCtaContainer() = ctaContainer
}
