/*
 * Wraps a single piece of disclaimer text as a value.
 */
package com.mivazo.frequentflyer.common.model

data class Disclaimer(val text: String)
