/*
 * Decides, from the version info the use case returns, whether to publish a forced upgrade, a
 * rate-limited soft update prompt or nothing. The soft prompt's last-shown time is read from
 * preferences and written back to them, which is what throttles repeat prompts across calls.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.app.AppConfig as AppInfo
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import java.util.concurrent.Callable

class AppVersionCheck(
    private val appVersionUseCase: AppVersionUseCase,
    private val config: AppConfig,
    private val appConfig: AppInfo,
    private val sharedPreferencesStore: AppPreferences,
    private val rxBus: EventRelay,
    private val resources: ResourceProvider
) : Callable<Unit> {
    override fun call() {
        checkAppVersion()
    }

    /**
     * Publishes a soft update or force upgrade event based on the app version info.
     *
     * No event is published if the store link is null.
     */
    fun checkAppVersion() {
        val appVersion = appVersionUseCase.call()
        val storeLink = appVersion.appStoreLink

        when {
            // An unsupported version without a store link is not forced. It falls to the
            // soft-update branch, where the same missing link also blocks publishing.
            !appVersion.supportedVersions.contains(appConfig.currentVersion()) && storeLink != null -> {
                // Force upgrade
                rxBus.publish(UiEvent.ForceUpgradeEvent(storeLink))
            }

            !appVersion.isAppUpToDate -> {
                // Soft update
                val timeLimit = if (config.isStaging()) {
                    15 * 60 * 1000L // 15 minutes
                } else {
                    24 * 60 * 60 * 1000L // 24 hours
                }
                // Example: in production, a prompt last shown 10 hours ago gives 36,000,000 ms,
                // which is below 86,400,000, so nothing is published.
                val timeSinceLastSoftUpdate = System.currentTimeMillis() - sharedPreferencesStore.lastShownSoftUpdate
                if (timeSinceLastSoftUpdate >= timeLimit && storeLink != null) {
                    rxBus.publish(UiEvent.VersionUpdateAvailable(storeLink))
                    // The timestamp is stored only after a publish, so skipped checks do not
                    // restart the waiting period.
                    sharedPreferencesStore.setLastShownSoftUpdate(System.currentTimeMillis())
                }
            }
            else -> {
                // Do nothing.
            }
        }
    }
}
