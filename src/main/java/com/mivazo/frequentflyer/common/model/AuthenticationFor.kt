/*
 * Enumerates three flows that authentication can be requested for: booking a flight, points
 * booster and campaign banner.
 */
package com.mivazo.frequentflyer.common.model

enum class AuthenticationFor {
    BOOK_A_FLIGHT,
    POINTS_BOOSTER,
    CAMPAIGN_BANNER
}
