/*
 * Reads the gamified onboarding from the remote config and turns any exception into null.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.GamifiedOnboarding

class IpaasOnboardingProvider(private val repository: IpaasRepository) : OnboardingProvider {

    override fun getOnboarding(): GamifiedOnboarding? =
        try {
            repository.getRemoteConfig().gamifiedOnboarding
        } catch (exception: Exception) {
            // Because of this, a failed fetch looks the same to callers as an absent onboarding
            // entry.
            null
        }
}
