package com.raltevo.android.vhbuildertools.dr

/**
 * Push notification opt-in with the campaign service: a member's device token is registered on
 * opt-in and withdrawn on opt-out.
 */
interface NotificationCampaignProvider {
    fun configure(marketingHost: String, trackingHost: String, integrationKey: String)
    fun optIn(deviceToken: String, membershipId: String)
    fun optOut(membershipId: String, loggedOut: Boolean = false)
    fun isOptedIn(): Boolean
}
