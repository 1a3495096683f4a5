/*
 * Provides the onboarding2 LocalDataSource by passing a GamifiedOnboardingTaskRepository to
 * RepositoryModule.INSTANCE.provideGamifiedOnboardingLocalSource.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.onboarding2.GamifiedOnboardingTaskRepository;
import com.raltevo.android.vhbuildertools.onboarding2.LocalDataSource;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class LocalDataSourceModule implements ProviderFactory {

    public static LocalDataSource provideLocalDataSource(
            GamifiedOnboardingTaskRepository repository
    ) {
        // This is the onboarding2 LocalDataSource, a different type from the localdata
        // LocalDataSource that PreferencesDataSourceModule provides. The result passes
        // ProvisionChecks.checkNotNull before the cast.
        return (LocalDataSource) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideGamifiedOnboardingLocalSource(repository));
    }
}
