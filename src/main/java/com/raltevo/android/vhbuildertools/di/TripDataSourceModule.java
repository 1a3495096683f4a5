/*
 * Provides the TripDataSource by passing an OnboardingRepositoryImpl to
 * RepositoryModule.INSTANCE.provideGamifiedOnboardingRepository.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.onboarding3.OnboardingRepositoryImpl;
import com.raltevo.android.vhbuildertools.onboarding3.TripDataSource;

public abstract class TripDataSourceModule implements ProviderFactory {

    public static TripDataSource provideTripDataSource(
            OnboardingRepositoryImpl impl
    ) {
        // The result is checked by ProvisionChecks.checkNotNull, then cast, so a result that is
        // not a TripDataSource throws ClassCastException.
        return (TripDataSource) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideGamifiedOnboardingRepository(impl));
    }
}
