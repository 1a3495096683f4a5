/*
 * Enumerates the CTA types held in a CtaContainer's ctaType field, from browser targets to account
 * linking.
 */
package com.mivazo.frequentflyer.common.model

/**
 * CTA types List
 */
enum class CtaType {
    INTERNAL_BROWSER,
    EXTERNAL_BROWSER,
    BOOK_FLIGHT,
    BRANDS_ONLINE_SHOPPING,
    BONUS_OFFERS_ONLINE_SHOPPING,
    EXPLORE,
    DIGITAL_CARD,
    STATUS_CREDITS,
    ACTIVITY_STATEMENT,
    CHANGE_APP_ICON,
    OFFERS,
    UNKNOWN,
    FLYBUYS_LINKING,
    SEVEN_ELEVEN_LINKING,
    VRS
}
