/*
 * Promotional label with a required title and value, plus an optional icon URL and colour.
 */
package com.mivazo.frequentflyer.data.aem.api.model

data class PromoLabel(
	private val title: String,
	private val value: String,
	private val iconUrl: String?,
	private val colour: String?
) {
    fun getTitle() = title

    fun getValue() = value

    fun getIconUrl() = iconUrl

    fun getColour() = colour
}
