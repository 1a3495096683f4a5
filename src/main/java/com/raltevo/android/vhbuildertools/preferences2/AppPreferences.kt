/*
 * Reads and writes the app's local flags, counters and strings in one SharedPreferences file. Most
 * accessors go through private helpers keyed by string. Boolean reads default to false, so each
 * "Pending" check returns true until its setter has stored true. The write helpers hand the editor
 * to EditorCommitBlock, run through StrictModeUtils.runWithThreadDiskWrites. The PIN, attempt
 * counter, badge and notification token setters call apply() directly instead. The PIN goes
 * through encryptString and decryptString with the TextTransform given at construction, and
 * clearSession resets only a fixed set of keys.
 */
package com.raltevo.android.vhbuildertools.preferences2

import android.content.SharedPreferences
import com.raltevo.android.vhbuildertools.cm.EditorCommitBlock
import com.raltevo.android.vhbuildertools.cm.StrictModeUtils
import com.raltevo.android.vhbuildertools.cm.decryptString
import com.raltevo.android.vhbuildertools.cm.encryptString
import com.raltevo.android.vhbuildertools.security.TextTransform

/**
 * The lint check is suppressed because the helper editors are passed on to EditorCommitBlock
 * instead of being finished in the method that opened them.
 */
@Suppress("CommitPrefEdits")
class AppPreferences(
    private val sharedPreferences: SharedPreferences,
    private val keystore: TextTransform
) {

    /**
     * Every boolean read defaults to false, so to callers an absent key looks the same as a stored
     * false.
     */
    private fun readBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    private fun writeBoolean(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        // Hands the filled editor to EditorCommitBlock, run through
        // StrictModeUtils.runWithThreadDiskWrites. writeLong and writeString follow the same
        // pattern.
        StrictModeUtils.runWithThreadDiskWrites(EditorCommitBlock(editor))
    }

    private fun writeLong(key: String, value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, value)
        StrictModeUtils.runWithThreadDiskWrites(EditorCommitBlock(editor))
    }

    private fun writeString(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        StrictModeUtils.runWithThreadDiskWrites(EditorCommitBlock(editor))
    }

    private fun readLong(key: String): Long {
        // A missing long reads 0, for example getAppLauncherSelected before setAppLauncherSelected
        // has ever been called.
        return sharedPreferences.getLong(key, 0)
    }

    private fun readString(key: String): String {
        // getString can return null, so orEmpty makes a missing key read as an empty string and
        // callers of readString never get null.
        return sharedPreferences.getString(key, "").orEmpty()
    }

    val isUserOnboardingPending: Boolean
        get() = !readBoolean("userOnboarding")

    fun setUserOnboarding() {
        writeBoolean("userOnboarding", true)
    }

    val pinAttempts: Int
        get() = sharedPreferences.getInt("ENTER_PIN_ATTEMPTS_MADE", 0)

    fun incrementPinAttempts() {
        val editor = sharedPreferences.edit()
        // Reads the current count first and stores one more. A missing key reads 0 and is stored
        // as 1, and a stored 2 becomes 3.
        editor.putInt("ENTER_PIN_ATTEMPTS_MADE", pinAttempts + 1)
        editor.apply()
    }

    fun isUserLoginWithCiam(): Boolean {
        return readBoolean("user_login_with_ciam")
    }

    fun setUserLoginWithCiam(value: Boolean) {
        writeBoolean("user_login_with_ciam", value)
    }

    fun setSettingsNewBadgeTapped(settingItems: String) {
        // Writes with apply() directly rather than through the helpers. updateSettingsNewBadge
        // also writes through this method.
        val editor = sharedPreferences.edit()
        editor.putString("settings_new_badge_tapped", settingItems)
        editor.apply()
    }

    fun setAppLauncherSelected(value: Long) {
        writeLong("app_launcher_selected", value)
    }

    fun getAppLauncherSelected(): Long {
        return readLong("app_launcher_selected")
    }

    fun setDeviceNotificationPermissionPromptDenied(value: Boolean) {
        writeBoolean("deviceNotificationPermissionPromptDeniedState", value)
    }

    fun isDeviceNotificationPermissionPromptDenied(): Boolean {
        return readBoolean("deviceNotificationPermissionPromptDeniedState")
    }

    fun setDeviceNotificationPermissionState(value: Boolean) {
        writeBoolean("deviceNotificationPermissionState", value)
    }

    fun isDeviceNotificationPermissionState(): Boolean {
        return readBoolean("deviceNotificationPermissionState")
    }

    fun isNotificationReminderShown(): Boolean {
        return readBoolean("notificationReminderShown")
    }

    fun setNotificationReminderShown() {
        writeBoolean("notificationReminderShown", true)
    }

    fun setDeviceNotifications(token: String) {
        val editor = sharedPreferences.edit()
        editor.putString("deviceNotifications", token)
        editor.apply()
    }

    fun getDeviceNotifications(): String? {
        // Returns an empty string when no token is stored, for example after
        // clearDeviceNotifications has removed the key.
        return sharedPreferences.getString("deviceNotifications", "")
    }

    fun setGamifiedOnboardingFirstFavouriteViewState(value: Boolean) {
        writeBoolean("gamifiedOnboardingFirstFavouriteViewState", value)
    }

    fun isFavouriteViewPending(): Boolean {
        return !readBoolean("gamifiedOnboardingFirstFavouriteViewState")
    }

    fun setGamifiedOnboardingFetchApiState(fetchApiCallState: String) {
        writeString("gamifiedOnboardingFetchApiState", fetchApiCallState)
    }

    /**
     * Reads as an empty string until a state has been stored.
     */
    fun getGamifiedOnboardingFetchApiState(): String {
        return readString("gamifiedOnboardingFetchApiState")
    }

    fun setGamifiedOnboardingFeatureEligibility(value: Boolean) {
        writeBoolean("gamifiedOnboardingFeatureEligibility", value)
    }

    fun isGamifiedOnboardingFeatureEligible(): Boolean {
        return readBoolean("gamifiedOnboardingFeatureEligibility")
    }

    fun clearDeviceNotifications() {
        val editor = sharedPreferences.edit()
        editor.remove("deviceNotifications")
        editor.apply()
    }

    val pointsBoosterOnboardingPending: Boolean
        get() = !readBoolean("pointsBoosterOnboardingNonZeroState")

    fun setPointsBoosterOnboarding() {
        writeBoolean("pointsBoosterOnboardingNonZeroState", true)
    }

    /**
     * Reads 0 until setLastShownSoftUpdate stores a time.
     */
    val lastShownSoftUpdate: Long
        get() = readLong("last_shown_soft_update")

    fun setLastShownSoftUpdate(value: Long) {
        writeLong("last_shown_soft_update", value)
    }

    fun setTwentyCampaignAwarded(userName: String) {
        // The key is the fixed prefix followed by userName, so user "u1" gets
        // "twentyCampaignAwardedu1" and each user name keeps its own flag.
        writeBoolean("twentyCampaignAwarded" + userName, true)
    }

    fun isTwentyCampaignPending(userName: String): Boolean {
        return !readBoolean("twentyCampaignAwarded" + userName)
    }

    fun setTwentyMillionCampaignAwarded(userName: String) {
        writeBoolean("twentyMillionCampaignAwarded" + userName, true)
    }

    fun isTwentyMillionCampaignPending(userName: String): Boolean {
        return !readBoolean("twentyMillionCampaignAwarded" + userName)
    }

    fun clearSession() {
        // Writes these three flags as false rather than removing them. The travel and location
        // checks then report pending again, and the globe shortcut reads as off.
        writeBoolean("travelOnboarding", false)
        writeBoolean("locationPermission", false)
        writeBoolean(SHORTCUT_TO_GLOBE_KEY, false)

        // Removes the stored PIN, the attempt counter and the last update time in one apply. Other
        // keys, such as the onboarding and campaign flags, are left as they are.
        val editor = sharedPreferences.edit()
        editor.remove("USER_PIN")
        editor.remove("ENTER_PIN_ATTEMPTS_MADE")
        editor.remove("lastUpdatedTime")
        editor.apply()
    }

    fun isBiometricAuthentication(): Boolean {
        return readBoolean("biometricAuthentication")
    }

    fun setBiometricAuthentication(value: Boolean) {
        writeBoolean("biometricAuthentication", value)
    }

    fun enableShortcutToGlobe() {
        writeBoolean(SHORTCUT_TO_GLOBE_KEY, true)
    }

    fun disableShortcutToGlobe() {
        writeBoolean(SHORTCUT_TO_GLOBE_KEY, false)
    }

    fun isShortcutToGlobe(): Boolean {
        return readBoolean(SHORTCUT_TO_GLOBE_KEY)
    }

    fun setDigitalCardOnboarding(membershipId: String) {
        writeBoolean("digitalCardOnboarding" + membershipId, true)
    }

    /**
     * Reads as an empty string until setWhatsNewSeenVersion stores a version.
     */
    val whatsNewSeenVersion: String
        get() = readString("WhatsNewSeenVersion")

    fun isDigitalCardOnboardingPending(membershipId: String): Boolean {
        // The key appends membershipId, so onboarding is tracked separately for each membership.
        return !readBoolean("digitalCardOnboarding" + membershipId)
    }

    fun setExploreTabEnabledAlert(userName: String) {
        writeBoolean("exploreTabEnabledAlert" + userName, true)
    }

    fun isExploreTabAlertPending(userName: String): Boolean {
        return !readBoolean("exploreTabEnabledAlert" + userName)
    }

    fun setAppMilestonesSeenForTierStatus(tierStatusUpdate: String) {
        writeString("appMilestonesSeenForTierStatus", tierStatusUpdate)
    }

    fun getAppMilestonesSeenForTierStatus(): String {
        return readString("appMilestonesSeenForTierStatus")
    }

    fun setFirstTimeAppLaunch() {
        writeBoolean("firstTimeAppLaunch", true)
    }

    fun isFirstTimeAppLaunch(): Boolean {
        return readBoolean("firstTimeAppLaunch")
    }

    fun isNotificationSplashScreenPending(): Boolean {
        return !readBoolean("notification_splash_screen_shown")
    }

    fun setNotificationSplashScreenShown(value: Boolean) {
        // Takes a value rather than always storing true, so passing false makes the splash screen
        // pending again.
        writeBoolean("notification_splash_screen_shown", value)
    }

    fun setUserPin(pin: String) {
        val editor = sharedPreferences.edit()
        // Only the encrypted form is stored, transformed with the keystore given at construction.
        editor.putString("USER_PIN", encryptString(pin, keystore))
        editor.apply()
    }

    // The stored PIN is encrypted; empty or missing values are returned unchanged.
    val userPin: String?
    get() {
        val pin = sharedPreferences.getString("USER_PIN", "")
        return if (pin.isNullOrEmpty()) {
            pin
        } else {
            decryptString(pin, keystore)
        }

    }

    fun setWhatsNewSeenVersion(appVersion: String) {
        writeString("WhatsNewSeenVersion", appVersion)
    }

    fun clearPinAttempts() {
        // Removing the key makes pinAttempts read 0 again.
        val editor = sharedPreferences.edit()
        editor.remove("ENTER_PIN_ATTEMPTS_MADE")
        editor.apply()
    }

    val isTravelOnboardingPending: Boolean
        get() = !readBoolean("travelOnboarding")

    fun setTravelOnboarding() {
        writeBoolean("travelOnboarding", true)
    }

    fun isLocationPermissionPending(): Boolean {
        return !readBoolean("locationPermission")
    }

    fun setLocationPermission() {
        writeBoolean("locationPermission", true)
    }

    // Keeps the stored value when its first character equals the current version,
    // otherwise stores and returns the current version.
    fun updateSettingsNewBadge(currentVersion: String): String {
        val tappedVersion = sharedPreferences.getString("settings_new_badge_tapped", "")
            .orEmpty()
        // Only the first stored character is compared. With "7" stored, a current version of "7"
        // returns "7" unchanged, while "8" is stored and returned.
        return if (currentVersion == tappedVersion.take(1)) {
            tappedVersion
        } else {
            // Goes through setSettingsNewBadgeTapped, so this write uses apply() rather than the
            // helper path.
            setSettingsNewBadgeTapped(currentVersion)
            currentVersion
        }
    }

    fun setLastUpdatedTime(value: Long) {
        writeLong("lastUpdatedTime", value)
    }

    fun getLastUpdatedTime(): Long {
        return readLong("lastUpdatedTime")
    }

    companion object {
        /**
         * clearSession and the three shortcut methods all use this constant, so they read and
         * write the same key.
         */
        private const val SHORTCUT_TO_GLOBE_KEY = "shortcutToGlobe"
    }
}
