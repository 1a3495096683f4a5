/*
 * Holds a terms block's button label and text, both non-null strings.
 */
package com.mivazo.frequentflyer.data.aem.api.model

data class Terms(
    val buttonLabel: String,
    val text: String
)
