/*
 * Provides the EligibilityService from
 * InteractorModule.INSTANCE.provideGamifiedOnboardingInteractor, fed with the
 * OnboardingTaskRepository.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.eligibility.EligibilityService;
import com.raltevo.android.vhbuildertools.eligibility.OnboardingTaskRepository;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class EligibilityServiceModule implements ProviderFactory {

    public static EligibilityService provideEligibilityService(
            OnboardingTaskRepository onboardingTaskRepository
    ) {
        // This is the only provider here that goes through InteractorModule. The cast throws
        // ClassCastException on a result that is not an EligibilityService.
        return (EligibilityService) ProvisionChecks.checkNotNull(InteractorModule.INSTANCE.provideGamifiedOnboardingInteractor(onboardingTaskRepository));
    }
}
