/*
 * Handles push-notification opt-in through Adobe Campaign Classic. configure writes the server
 * hosts and integration key into the Mobile Core configuration. optIn stores the device token and
 * registers it as opted in; optOut registers that stored token again as opted out, so optOut does
 * nothing until optIn has stored a token. isOptedIn reads the system notification setting, not the
 * stored token or the campaign registration.
 */
package com.raltevo.android.vhbuildertools.ck

import android.content.Context

import com.adobe.marketing.mobile.CampaignClassic
import com.adobe.marketing.mobile.MobileCore
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import androidx.core.app.NotificationManagerCompat
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2

class CampaignOptInManager(
    private val context: Context,
    private val sharedPreferencesStore: AppPreferences,
    private val analyticsProvider: AnalyticsTracker2
) : NotificationCampaignProvider {

    companion object

    /**
     * Every registration sends the current wall-clock time in milliseconds as lastLogin, so the
     * value changes on each call.
     */
    private fun buildOptInData(optedIn: Boolean, loggedOut: Boolean): Map<String, Any> {
        return mapOf(
            "optedIn" to optedIn,
            "loggedOut" to loggedOut,
            "lastLogin" to System.currentTimeMillis()
        )
    }

    override fun configure(marketingHost: String, trackingHost: String, integrationKey: String) {
        val config = mapOf(
            "campaignclassic.marketingServer" to marketingHost,
            "campaignclassic.trackingServer" to trackingHost,
            "campaignclassic.android.integrationKey" to integrationKey,
        )
        MobileCore.updateConfiguration(config)
    }

    override fun optIn(deviceToken: String, membershipId: String) {
        sharedPreferencesStore.setDeviceNotifications(deviceToken)
        CampaignClassic.registerDevice(deviceToken, membershipId, buildOptInData(optedIn = true, loggedOut = false))
        analyticsProvider.trackHotelSelect("velocity:app:settings:notifications:enable")
    }

    override fun optOut(membershipId: String, loggedOut: Boolean) {
        // With no stored token, nothing is registered or tracked.
        sharedPreferencesStore.getDeviceNotifications()?.let { token ->
            CampaignClassic.registerDevice(token, membershipId, buildOptInData(optedIn = false, loggedOut = loggedOut))
            analyticsProvider.trackHotelSelect("velocity:app:settings:notifications:disable")
        }
    }

    override fun isOptedIn(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
