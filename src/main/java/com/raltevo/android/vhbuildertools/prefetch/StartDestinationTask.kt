/*
 * Chooses the start page. A zero-point account goes to onboarding, a pending onboarding flag also
 * goes to onboarding, and all other accounts go to the web view.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import java.util.concurrent.Callable

class StartDestinationTask(
        private val accountSummary: AccountSummary?,
        private val sharedPreferencesStore: AppPreferences
) : Callable<OnboardingPage> {

    override fun call(): OnboardingPage {
        return when {
            // Short-circuiting here means a new account leaves the pending flag untouched for a
            // later call.
            isNewAccount() -> OnboardingPage.ONBOARDING
            shouldShowWebView() -> OnboardingPage.WEBVIEW
            else -> OnboardingPage.ONBOARDING
        }
    }

    // A pending onboarding flag is consumed here and sends the user to onboarding once
    private fun shouldShowWebView(): Boolean {
        return if (sharedPreferencesStore.pointsBoosterOnboardingPending) {
            sharedPreferencesStore.setPointsBoosterOnboarding()
            false
        } else {
            true
        }
    }

    /**
     * A null summary never counts as new, so the decision falls to the pending flag.
     */
    private fun isNewAccount(): Boolean = accountSummary != null && accountSummary.points == 0
}
