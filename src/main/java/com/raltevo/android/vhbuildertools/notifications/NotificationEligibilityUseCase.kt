package com.raltevo.android.vhbuildertools.notifications

import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences

/**
 * Whether the notification opt-in screen is due: it has not been shown yet and, where the system
 * needs no permission prompt (permissionGranted), the member has not opted in with the campaign
 * service already.
 */
class NotificationEligibilityUseCase(
    private val notificationCampaignProvider: NotificationCampaignProvider,
    private val sharedPreferencesStore: AppPreferences,
) {
    fun isEligible(permissionGranted: Boolean): Boolean =
        sharedPreferencesStore.isNotificationSplashScreenPending() &&
            (!permissionGranted || !notificationCampaignProvider.isOptedIn())
}
