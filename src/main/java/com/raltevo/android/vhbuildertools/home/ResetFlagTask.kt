/*
 * Returns whether travel onboarding was pending, as read before any write, and calls
 * setTravelOnboarding only in that case.
 */
package com.raltevo.android.vhbuildertools.home

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import java.util.concurrent.Callable

internal class ResetFlagTask(
    private val sharedPreferencesStore: AppPreferences
) : Callable<Boolean> {
    override fun call(): Boolean {
        val pending = sharedPreferencesStore.isTravelOnboardingPending
        // No write happens when the flag is false.
        if (pending) {
            sharedPreferencesStore.setTravelOnboarding()
        }
        return pending
    }
}
