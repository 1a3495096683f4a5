/*
 * Exposes an OnboardingTaskRepository as EligibilityService by returning the argument unchanged,
 * so both types refer to one object.
 */
package com.raltevo.android.vhbuildertools.di

import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.eligibility.OnboardingTaskRepository

object InteractorModule {
    fun provideGamifiedOnboardingInteractor(gamifiedOnboardingInteractor: OnboardingTaskRepository): EligibilityService {
        return gamifiedOnboardingInteractor
    }
}
