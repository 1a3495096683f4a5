/*
 * Anchor tags held as strings; CALENDAR maps to a hash-prefixed fragment.
 */
package com.mivazo.frequentflyer.common.model

enum class RbeAnchorTag(val value: String) {
    CALENDAR("#calendar"),
    ORIGIN("")
}
