package com.raltevo.android.vhbuildertools.notification

import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences

/**
 * Tells whether the notification opt-in screen is due: it has not been shown yet, the member has
 * not opted in, and the device prompt was not denied unless the permission is granted anyway.
 */
class NotificationEligibilityUseCase(
    private val notificationCampaignProvider: NotificationCampaignProvider,
    private val sharedPreferencesStore: AppPreferences,
) {
    suspend fun isEligible(isPermissionGranted: Boolean): Boolean =
        sharedPreferencesStore.isNotificationSplashScreenPending() &&
            !notificationCampaignProvider.isOptedIn() &&
            (isPermissionGranted || !sharedPreferencesStore.isDeviceNotificationPermissionPromptDenied())
}
