/*
 * Decides whether the digital card onboarding is pending for one membership. It checks only while
 * the current time lies inside the remote config interval. When the flag read from preferences is
 * true, it also calls setDigitalCardOnboarding for that membership. With no interval, or outside
 * it, it returns false and never touches preferences.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.parseDate
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.mivazo.frequentflyer.common.model.RemoteConfig
import java.util.concurrent.Callable

class DigitalCardOnboardingCheck(
    private val remoteConfig: RemoteConfig,
    private val sharedPreferencesStore: AppPreferences,
    private val membershipId: String
) : Callable<Boolean> {

    override fun call(): Boolean {
        val currentTime = System.currentTimeMillis()
        with(remoteConfig.digitalCardOnboardingInterval) {
            if (this != null) {
                // Both bounds are exclusive, so a time exactly equal to from or to counts as
                // outside. Both are parsed with the yyyy_MM_dd_hh_mm format on every call.
                if (currentTime > from.parseDate(DateFormat.yyyy_MM_dd_hh_mm).time &&
                    currentTime < to.parseDate(DateFormat.yyyy_MM_dd_hh_mm).time
                ) {
                    return sharedPreferencesStore.isDigitalCardOnboardingPending(membershipId)
                        .apply {
                            // apply returns the receiver unchanged, so the caller gets the pending
                            // value that was read before the setter ran.
                            if (this) sharedPreferencesStore.setDigitalCardOnboarding(membershipId)
                        }
                }
            }
        }
        return false
    }
}
