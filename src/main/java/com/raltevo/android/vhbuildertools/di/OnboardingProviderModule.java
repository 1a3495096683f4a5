/*
 * Provides the OnboardingProvider by passing the IpaasRepository to
 * RepositoryModule.INSTANCE.provideIpaasDataSource.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository;
import com.raltevo.android.vhbuildertools.prefetch.OnboardingProvider;

public abstract class OnboardingProviderModule implements ProviderFactory {

    public static OnboardingProvider provideOnboardingProvider(
            IpaasRepository ipaasRepository
    ) {
        // Takes the same input type as GetFirstNameUseCaseModule but calls a different
        // RepositoryModule method. The cast throws ClassCastException if the result is not an
        // OnboardingProvider.
        return (OnboardingProvider) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideIpaasDataSource(ipaasRepository));
    }
}
