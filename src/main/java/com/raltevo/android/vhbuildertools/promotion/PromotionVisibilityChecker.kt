/*
 * Combines six flags into one yes-or-no answer for showing a promotion. The flags are a
 * maintenance value from a SecurePreferences flow, the version match from AppVersionChecker,
 * first-launch and onboarding flags from AppPreferences, the NotificationEligibilityUseCase result
 * and the caller's forceHide. Any one of them being true hides the promotion.
 */
package com.raltevo.android.vhbuildertools.promotion

import com.raltevo.android.vhbuildertools.notifications.NotificationEligibilityUseCase
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import kotlinx.coroutines.flow.firstOrNull

/**
 * `PromotionVisibilityChecker` determines whether a promotional dialog should be shown to the user
 * based on the seen app version, first launch and onboarding status, notification eligibility and app maintenance state.
 */
class PromotionVisibilityChecker(
    private val dataStoreSharedPreferences: SecurePreferences,
    private val sharedPreferencesStore: AppPreferences,
    private val getWhatsNewScreenSeenStatusUseCase: AppVersionChecker,
    private val getNotificationScreenViewEligibilityUseCase: NotificationEligibilityUseCase,
) {
    suspend fun shouldShowPromotion(
        appVersion: String,
        forceHide: Boolean,
        checkEligibility: Boolean,
    ): Boolean {
        // firstOrNull suspends until the flow gives its first value and then stops collecting; a
        // flow that completes without emitting counts as no maintenance.
        val isMaintenanceActive = dataStoreSharedPreferences.observeMaintenanceActive().firstOrNull() ?: false

        val isVersionSeen = getWhatsNewScreenSeenStatusUseCase.matchesAppVersion(appVersion)
        val isUserNotFirstLaunch = !sharedPreferencesStore.isFirstTimeAppLaunch()
        val isNotEligibleForNotification = getNotificationScreenViewEligibilityUseCase.isEligible(checkEligibility)
        val isOnboardingPending = sharedPreferencesStore.isUserOnboardingPending

        // Returns true only when all six flags are false. For example, a first launch with an
        // unseen version, no onboarding pending, no maintenance, isEligible returning false and
        // forceHide false gives true, and flipping any one of them gives false.
        return !(isNotEligibleForNotification ||
                isOnboardingPending ||
                isMaintenanceActive ||
                isVersionSeen ||
                forceHide ||
                isUserNotFirstLaunch)
    }
}
