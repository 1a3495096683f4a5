/*
 * Redemption content: a required button label, an optional title and an optional list of Step
 * entries.
 */
package com.mivazo.frequentflyer.data.aem.api.model

data class Redemption(
	private val buttonLabel: String,
	private val title : String?,
	private val steps: List<Step>?
) {

    fun getButtonLabel() = buttonLabel
    fun getTitle() = title
    fun getSteps() = steps
}
