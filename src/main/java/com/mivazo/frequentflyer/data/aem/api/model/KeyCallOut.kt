/*
 * Pairs a callout title with an icon URL that may be null.
 */
package com.mivazo.frequentflyer.data.aem.api.model

data class KeyCallOut(val title: String, val iconUrl: String?)
