/*
 * Provides the GetFirstNameUseCase by passing the IpaasRepository to
 * RepositoryModule.INSTANCE.provideIpaasDataProvider.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository;
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase;

public abstract class GetFirstNameUseCaseModule implements ProviderFactory {

    public static GetFirstNameUseCase provideGetFirstNameUseCase(
            IpaasRepository ipaasRepository
    ) {
        // OnboardingProviderModule takes the same IpaasRepository type but calls a different
        // method. Here the result passes ProvisionChecks.checkNotNull and is cast to
        // GetFirstNameUseCase.
        return (GetFirstNameUseCase) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideIpaasDataProvider(ipaasRepository));
    }
}
