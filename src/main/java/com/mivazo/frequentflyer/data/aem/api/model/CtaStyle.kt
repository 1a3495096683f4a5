/*
 * Gives each CTA style the text that getCtaStyle compares against, so each type string must stay
 * unique.
 */
package com.mivazo.frequentflyer.data.aem.api.model

enum class CtaStyle(val type: String) {
    PRIMARY("primary"),
    SECONDARY("secondary"),
    TERTIARY("tertiary"),
    PRIMARY_TRANSPARENT("primary-transparent"),
    SECONDARY_TRANSPARENT("secondary-transparent"),
    TERTIARY_TRANSPARENT("tertiary-transparent"),
    BLACK_LINK("black-link"),
    RED_LINK("red-link")
}
